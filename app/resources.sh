#!/usr/bin/env bash
# Packages the app's resources and the AARs' resources with Debian's aapt (v1) into one resource table,
# writes R.java for the app package and every extra package (same ids), and the test config Robolectric reads.
# $1: src/main, $2: the AAR resources unpacked by libs/unpack.sh, $3: this module's target folder
set -eu
main=$(cd "$1" && pwd); aarres=$(cd "$2" && pwd); target=$3
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
own=de.cyreno.android.common:com.zalnenor.android:de.cyreno.oss.hintarrowview:de.cyreno.android.deviceid:com.google.android.material
extra=$own:$(sort -u "$aarres/packages.txt" | paste -sd: -)
args=(-S "$main/res")
for d in "$aarres"/*/res; do args+=(-S "$d"); done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
rm -rf "$gen"; mkdir -p "$gen" "$target/test-config/com/android/tools"
aapt package -f --auto-add-overlay --no-crunch --no-version-vectors -m -J "$gen" \
  -M "$main/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=de.melvono.cyreno
PROPS
# AARs on the test class path (androidx.test:monitor): their classes, for surefire
mkdir -p "$target/test-aar-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -q -o "$target/test-aar.jar" -d "$target/test-aar-classes" -x 'META-INF/*' || [ $? -eq 11 ]
done
rm -f "$target/test-aar.jar"
