#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path, their res
# (rewritten so that Debian's aapt v1 reads it) is compiled with the app's res into R sources and
# the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/libres $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/libres $T/generated-sources/r
packages=""
res_args=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Test-scope AARs (Robolectric's helpers) go to the test class path only.
    case $name in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="${packages:+$packages:}$pkg"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$T/libres/$name"
        find "$T/libres/$name" -name '*.xml' -print0 | xargs -0 sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
            -e 's#"@id/#"@+id/#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
        res_args+=(-S "$T/libres/$name")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" --extra-packages "$packages" \
    -J $T/generated-sources/r -F $T/resources.ap_
base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.meldaria.moviequizgame
PROPS
