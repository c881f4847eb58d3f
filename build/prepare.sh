#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class
# path (target/classes) and makes R classes and the resource package with Debian's aapt.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
mkdir -p "$aars"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
classes=$target/aar-classes
mkdir -p "$classes" "$target/classes"
stamp=$target/.aar-classes-stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$aars" -maxdepth 1 -newer "$stamp" -print -quit)" ]; then
  for dir in "$aars"/*/; do
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
  done
  rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"
  touch "$stamp"
fi
# the libraries' classes join the build's output folder, which both compilers and the tests read
cp -rlf "$classes/." "$target/classes/"
python3 "$(dirname "$0")/resources.py" "$target" "$framework"
