#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# dependency:copy-dependencies put under target/aar, puts their classes on the
# class path (target/classes, or target/test-classes for the test AARs), and
# makes R and the resource apk with Debian's aapt.
set -e
base=$1
t=${2:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=()
packages=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    for aar in "$t"/aar/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$t/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # unzip exits with 11 for a jar with no classes, such as support-v4's.
            [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; }
        done
        [ $scope = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"
