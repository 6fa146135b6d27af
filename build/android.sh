#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar; its classes.jar goes into target/classes.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
done
