#!/usr/bin/env bash
# Copies src/main/java, less the files listed in build/not-yet-built.txt, to target/built-src, the source
# root that kotlinc and javac read (pom.xml: sourceDirectory). Usage: select-sources.sh <basedir> [target dir]
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
OUT=${2:-$B/target}/built-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$B/src/main/java"
find . -type f | sed 's#^\./#src/main/java/#' \
  | grep -vxF -f <(sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' "$B/build/not-yet-built.txt"; echo /dev/null) \
  | sed 's#^src/main/java/##' | tr '\n' '\0' | xargs -0 -r cp --parents -t "$OUT"
echo "select-sources: $(find "$OUT" -type f | wc -l) of $(find . -type f | wc -l) source files in the build"
