#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml: every resource that res/ defines and that the first
commit's R files (R.java, R.2.java, R$*.java) name is pinned to that value. Pins already in
public.xml for names the R files lack (numeric ids written in the code) are kept while defined."""
import glob, os, re

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
src = 'src/main/java/com/solnelix/lor/'
known = {}
for path in [src + 'R.java', src + 'R.2.java'] + glob.glob(src + 'R$*.java'):
    kind = None
    m = re.search(r'R\$(\w+)\.java$', path)
    for line in open(path, encoding='utf-8'):
        c = re.search(r'static final class (\w+)', line)
        if c:
            kind = c.group(1)
        v = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', line)
        if v:
            t = m.group(1) if m else kind
            known[(t, v.group(1))] = int(v.group(2), 0)

defined = set()
for d in glob.glob('src/main/res/*/'):
    folder = os.path.basename(d.rstrip('/')).split('-')[0]
    for f in os.listdir(d):
        if folder != 'values':
            defined.add((folder, f.split('.')[0]))
            continue
        text = open(os.path.join(d, f), encoding='utf-8').read()
        for tag, name in re.findall(r'<(\w+(?:-\w+)?)\s+name="([^"]+)"', text):
            t = {'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array',
                 'public': None, 'item': None}.get(tag, tag)
            if t:
                defined.add((t, name.replace('.', '_')))
        for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            defined.add((t, name))
        for name in re.findall(r'@\+id/(\w+)', text):
            defined.add(('id', name))
    if folder in ('layout', 'menu'):
        for f in os.listdir(d):
            for name in re.findall(r'@\+id/(\w+)', open(os.path.join(d, f), encoding='utf-8').read()):
                defined.add(('id', name))

out = 'src/main/res/values/public.xml'
pins = {}
if os.path.exists(out):
    for t, n, v in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"', open(out).read()):
        if (t, n.replace('.', '_')) in defined:
            pins[(t, n)] = int(v, 16)
styles = {}
for d in glob.glob('src/main/res/values*/*.xml'):
    for name in re.findall(r'<style\s+name="([^"]+)"', open(d, encoding='utf-8').read()):
        styles[name.replace('.', '_')] = name
for (t, n), v in known.items():
    if t != 'styleable' and (t, n) in defined:
        pins[(t, styles.get(n, n) if t == 'style' else n)] = v
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by .ci/pin-ids.py: ids keep the first commit\'s values. -->', '<resources>']
for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
    lines.append(f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>')
lines.append('</resources>')
os.makedirs(os.path.dirname(out), exist_ok=True)
open(out, 'w').write('\n'.join(lines) + '\n')
print(f'{len(pins)} pins')
