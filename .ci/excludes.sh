#!/bin/bash
# Rewrites the pom's exclude list to the files that don't compile yet: javac over every source
# (R files aside), dropping the files with errors until the rest compiles. Needs cp.txt
# (mvn dependency:build-classpath -Dmdep.outputFile=cp.txt -Dmdep.includeScope=test) and a
# generate-sources run (generated R, unzipped AAR classes).
cd "$(dirname "$0")/.."
t=$(mktemp -d)
find src/main/java stubs -name '*.java' ! -name 'R.java' ! -name 'R.2.java' ! -name 'R$*.java' | sort > $t/in
: > $t/out
while true; do
  rm -rf $t/cls; mkdir $t/cls
  javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d $t/cls -cp "$(cat cp.txt):target/classes" \
    @$t/in $(find target/generated-sources/r -name R.java) > $t/log 2>&1
  grep -oE '^[^ ]+\.java:[0-9]+: error' $t/log | cut -d: -f1 | sort -u > $t/bad
  [ -s $t/bad ] || break
  cat $t/bad >> $t/out
  comm -23 $t/in $t/bad > $t/keep; mv $t/keep $t/in
done
echo "compiles: $(wc -l < $t/in); excluded: $(sort -u $t/out | wc -l)"
sort -u $t/out | sed -E 's#^(src/main/java|stubs)/#            <exclude>#; s#$#</exclude>#' > $t/lines
python3 - "$t/lines" <<'PY'
import re, sys
lines = open(sys.argv[1]).read()
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES:[^\n]*\n)(?:\s*<exclude>[^\n]*\n)*', lambda m: m.group(1) + lines, pom)
open('pom.xml', 'w').write(pom)
PY
rm -rf $t
