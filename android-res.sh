#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes R for the app and every AAR package
# with aapt, and puts the AARs' classes into the class output folder ($1).
set -euo pipefail
out="$1"
aars=target/aars
packages=()
res=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -f "$dir/classes.jar" ]; then
        mkdir -p "$out" && (cd "$out" && jar xf "$OLDPWD/$dir/classes.jar")
    fi
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
