#!/usr/bin/env bash
# The Android steps Maven has no plugin for, run by pom.xml at generate-sources after
# copy-dependencies has put every AAR in target/aar: each AAR's classes.jar is unpacked into
# target/classes (the class path), and one aapt run over the app's and the AARs' resources makes
# the R classes (the app's and each library's own) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
resources=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$extra"

# Where Robolectric finds the app's resources and manifest.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.nornemex
EOF
