#!/usr/bin/env bash
# Build step run by Maven in generate-sources (args: the target folder, the folder for R sources).
# Maven puts no AAR on a class path, so this unpacks the AARs that the dependency plugin copied:
# their classes.jar and libs/*.jar go into target/classes (main) or target/test-classes (test).
# Then Debian's aapt links the app's res/ with each distinct AAR res/ into R classes for the app
# and for every library package, and into the resource package that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
target=$1
generated=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: main or test, $2: where the classes go
    for aar in "$target/aar/$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$target/aar-unpacked/$1/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# Identical res/ trees (androidx.core and support-compat, say) are linked once: aapt refuses
# the same attribute twice.
resources=(-S src/main/res)
packages=()
seen=" "
for dir in "$target"/aar-unpacked/main/*/; do
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$dir/res" ] || continue
    sum=$(cd "$dir/res" && find . -type f | sort | xargs md5sum | md5sum | cut -d' ' -f1)
    case "$seen" in *" $sum "*) continue ;; esac
    seen="$seen$sum "
    resources+=(-S "$dir/res")
done

mkdir -p "$generated"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" "${resources[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$generated" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=in.lorvevex.stormit
EOF
