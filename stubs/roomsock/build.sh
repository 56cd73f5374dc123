#!/bin/bash
# Stand-in for the native library RoomSock, which can't be had: generates JNI glue from BaseSocket's
# native declarations (each function boxes its arguments and hands them to roomsock.RoomSock.invoke)
# and builds it with gcc as libRoomSock.so.
# usage: build.sh <BaseSocket.java> <out-dir> <java-home>
set -e
src="$1"; out="$2"; jh="$3"
[ -f "$jh/include/jni.h" ] || jh="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$out"
[ "$out/libRoomSock.so" -nt "$src" ] && [ "$out/libRoomSock.so" -nt "$0" ] && exit 0
cls=$(sed -n 's/^package \(.*\);/\1/p' "$src" | tr . _)_BaseSocket
{
cat <<'EOF'
#include <jni.h>
static jobject box(JNIEnv *e, const char *c, const char *sig, jvalue v) {
    jclass k = (*e)->FindClass(e, c);
    return (*e)->CallStaticObjectMethodA(e, k, (*e)->GetStaticMethodID(e, k, "valueOf", sig), &v);
}
static jobject call(JNIEnv *e, jobject self, const char *name, jobjectArray args) {
    jclass k = (*e)->FindClass(e, "roomsock/RoomSock");
    if (k == NULL) return NULL;
    jmethodID m = (*e)->GetStaticMethodID(e, k, "invoke", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
    return (*e)->CallStaticObjectMethod(e, k, m, self, (*e)->NewStringUTF(e, name), args);
}
static jint toInt(JNIEnv *e, jobject o) {
    if (o == NULL || (*e)->ExceptionCheck(e)) return 0;
    jclass k = (*e)->FindClass(e, "java/lang/Number");
    return (*e)->CallIntMethod(e, o, (*e)->GetMethodID(e, k, "intValue", "()I"));
}
EOF
grep -E '^\s*public native ' "$src" | sed -E 's/^\s*public native +//; s/\) *;.*$//' | awk -v cls="$cls" '
{
    split($0, hp, "("); split(hp[1], rn, " "); ret = rn[1]; name = rn[2]
    n = 0; params = ""; sets = ""
    if (hp[2] ~ /[^ ]/) {
        cnt = split(hp[2], ps, ",")
        for (i = 1; i <= cnt; i++) {
            split(ps[i], tv, " "); t = tv[1]; a = "a" (i - 1)
            if (t == "int") { jt = "jint"; v = "box(e, \"java/lang/Integer\", \"(I)Ljava/lang/Integer;\", (jvalue){.i = " a "})" }
            else if (t == "boolean") { jt = "jboolean"; v = "box(e, \"java/lang/Boolean\", \"(Z)Ljava/lang/Boolean;\", (jvalue){.z = " a "})" }
            else if (t == "double") { jt = "jdouble"; v = "box(e, \"java/lang/Double\", \"(D)Ljava/lang/Double;\", (jvalue){.d = " a "})" }
            else if (t == "long") { jt = "jlong"; v = "box(e, \"java/lang/Long\", \"(J)Ljava/lang/Long;\", (jvalue){.j = " a "})" }
            else if (t == "float") { jt = "jfloat"; v = "box(e, \"java/lang/Float\", \"(F)Ljava/lang/Float;\", (jvalue){.f = " a "})" }
            else if (t == "String") { jt = "jstring"; v = a }
            else { jt = "jobject"; v = a }
            params = params ", " jt " " a
            sets = sets "    (*e)->SetObjectArrayElement(e, args, " (i - 1) ", " v ");\n"
            n++
        }
    }
    mangled = name; gsub(/_/, "_1", mangled)
    cret = (ret == "int") ? "jint" : "void"
    printf "JNIEXPORT %s JNICALL Java_%s_%s(JNIEnv *e, jobject self%s) {\n", cret, cls, mangled, params
    printf "    jobjectArray args = (*e)->NewObjectArray(e, %d, (*e)->FindClass(e, \"java/lang/Object\"), NULL);\n%s", n, sets
    if (ret == "int") printf "    return toInt(e, call(e, self, \"%s\", args));\n}\n", name
    else printf "    call(e, self, \"%s\", args);\n}\n", name
}'
} > "$out/RoomSock.c"
os=linux; [ "$(uname)" = Darwin ] && os=darwin
gcc -shared -fPIC -O1 -I"$jh/include" -I"$jh/include/$os" -o "$out/libRoomSock.so" "$out/RoomSock.c"
