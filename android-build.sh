#!/usr/bin/env bash
# Run by Maven (generate-sources) after it has copied the AARs to target/aar/{main,test}.
# Unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes) and runs
# aapt once for R (the app's and each library's) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
res=(-S src/main/res)
packages=()
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for aar in "$out"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -f "$out/aar/main/$name.aar" ]; then classes="$out/classes"; else classes="$out/test-classes"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$classes" = "$out/classes" ] || continue
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$dir/res" ] || continue
    # Debian's aapt reads a bare <id> tag only in its older form.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
