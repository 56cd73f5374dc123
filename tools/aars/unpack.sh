#!/bin/bash
# Unpacks each AAR into a folder beside it and its classes.jar into the class output.
# usage: unpack.sh <aar-dir> <class-output-dir>
set -e
aars="$1"; classes="$2"
mkdir -p "$classes"
for a in "$aars"/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ] || [ ! -d "$classes/META-INF" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  fi
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar")
done
