/*
 * libsolnelix: the app's native part (JNI).
 * - MainActivity.getOriginalKey(): the key that the server's IP-list replies are encrypted with.
 * - MainActivity.getProtocolKey(String clientKey, int length): the request key, derived from the
 *   clientKey the server handed out (AppConfig.serverIp) and the original key.
 * - HHTools.saveFileToSafe(src, dst) keeps a downloaded file in the app's own form;
 *   HHTools.getFileUnsafe(src, dst) gives back the plain copy. Both return 0, or -1 on failure.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char ORIGINAL_KEY[] = "SolnelixLorKey15";
static const char SAFE_MAGIC[4] = {'L', 'O', 'R', 'S'};

static unsigned int fnv1a(unsigned int h, const char *s) {
    while (*s) {
        h ^= (unsigned char) *s++;
        h *= 16777619u;
    }
    return h;
}

JNIEXPORT jstring JNICALL
Java_com_solnelix_lor_MainActivity_getOriginalKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, ORIGINAL_KEY);
}

/* Key derivation: h = FNV-1a(ORIGINAL_KEY then clientKey); each character is the hex digit of
 * bits 16-19 of h after one LCG step h = h * 1103515245 + 12345. */
JNIEXPORT jstring JNICALL
Java_com_solnelix_lor_MainActivity_getProtocolKey(JNIEnv *env, jclass cls, jstring clientKey, jint length) {
    static const char hex[] = "0123456789abcdef";
    const char *ck = clientKey ? (*env)->GetStringUTFChars(env, clientKey, NULL) : NULL;
    unsigned int h = fnv1a(fnv1a(2166136261u, ORIGINAL_KEY), ck ? ck : "");
    if (ck) (*env)->ReleaseStringUTFChars(env, clientKey, ck);
    if (length < 0) length = 0;
    char *out = malloc((size_t) length + 1);
    for (int i = 0; i < length; i++) {
        h = h * 1103515245u + 12345u;
        out[i] = hex[(h >> 16) & 15];
    }
    out[length] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

/* The app's own form: "LORS" then each byte XORed with a keystream from ORIGINAL_KEY. */
static int transform(JNIEnv *env, jstring src, jstring dst, int toSafe) {
    if (!src || !dst) return -1;
    const char *in = (*env)->GetStringUTFChars(env, src, NULL);
    const char *out = (*env)->GetStringUTFChars(env, dst, NULL);
    int rc = -1;
    FILE *fi = fopen(in, "rb");
    FILE *fo = NULL;
    if (fi) {
        char magic[4];
        if (!toSafe && (fread(magic, 1, 4, fi) != 4 || memcmp(magic, SAFE_MAGIC, 4) != 0)) {
            fclose(fi);
            fi = NULL;
        }
    }
    if (fi && (fo = fopen(out, "wb")) != NULL) {
        rc = 0;
        if (toSafe && fwrite(SAFE_MAGIC, 1, 4, fo) != 4) rc = -1;
        unsigned char buf[8192];
        size_t n, pos = 0, klen = sizeof(ORIGINAL_KEY) - 1;
        while (rc == 0 && (n = fread(buf, 1, sizeof buf, fi)) > 0) {
            for (size_t i = 0; i < n; i++, pos++)
                buf[i] ^= (unsigned char) (ORIGINAL_KEY[pos % klen] + pos / klen);
            if (fwrite(buf, 1, n, fo) != n) rc = -1;
        }
        if (fclose(fo) != 0) rc = -1;
    }
    if (fi) fclose(fi);
    (*env)->ReleaseStringUTFChars(env, src, in);
    (*env)->ReleaseStringUTFChars(env, dst, out);
    return rc;
}

JNIEXPORT jint JNICALL
Java_com_solnelix_lor_utils_HHTools_saveFileToSafe(JNIEnv *env, jclass cls, jstring src, jstring dst) {
    return transform(env, src, dst, 1);
}

JNIEXPORT jint JNICALL
Java_com_solnelix_lor_utils_HHTools_getFileUnsafe(JNIEnv *env, jclass cls, jstring src, jstring dst) {
    return transform(env, src, dst, 0);
}
