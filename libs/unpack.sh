#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars: classes into $1/classes,
# resources (with the fixes Debian's aapt v1 needs) into $1/aar-res/<aar>/res, and writes
# $1/aar-res/packages.txt (the Java package of every AAR that has resources).
set -eu
target=$1
out=$target/classes
res=$target/aar-res
stamp=$res/.done
if [ -f "$stamp" ] && [ "$(ls "$target/aars")" = "$(cat "$stamp")" ]; then exit 0; fi
rm -rf "$res" "$out"; mkdir -p "$out" "$res"
tmp=$(mktemp -d)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$tmp/x"; mkdir -p "$tmp/x"
  case "$name" in
    ahbottomnavigation-*) java -cp "$(cat "$target/jetifier.classpath")" "$(dirname "$0")/Jetify.java" "$aar" "$tmp/j.aar"
                          aar=$tmp/j.aar ;;
  esac
  unzip -q -o "$aar" -d "$tmp/x"
  for j in "$tmp"/x/classes.jar "$tmp"/x/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ -d "$tmp/x/res" ] && [ -n "$(ls -A "$tmp/x/res")" ]; then
    mkdir -p "$res/$name"
    cp -r "$tmp/x/res" "$res/$name/res"
    cp "$tmp/x/AndroidManifest.xml" "$res/$name/"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/x/AndroidManifest.xml" | head -1 >> "$res/packages.txt"
  fi
done
rm -rf "$tmp" "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
# aapt v1 rejects some of the resources as shipped
find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g'
find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
python3 "$(dirname "$0")/dedupe_styleable_attrs.py" "$res"
ls "$target/aars" > "$stamp"
