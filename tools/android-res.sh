#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (their classes into target/classes, which is
# on both class paths) and runs Debian's aapt over the app's resources and theirs: it writes the R
# classes to target/generated-sources/r and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-libs" "$target/generated-sources/r"

res_args=()
packages="com.talriren.chat"
for aar in "$target"/aar-files/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    # the test runner's own AARs (androidx.test) go on the test class path only (surefire adds test-libs)
    classes="$target/classes"
    case "$name" in androidx.test.*) classes="$target/test-libs" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # exit 11: the jar has no META-INF to leave out
        unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
    done
    [ "$classes" = "$target/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$pkg:$packages"
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$packages" \
    "${assets[@]}" \
    -J "$target/generated-sources/r" \
    -F "$target/app-resources.ap_"
