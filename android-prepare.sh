#!/usr/bin/env bash
# Build step run by Maven (generate-sources) in place of Android's Gradle plugin: unpacks the AARs
# that maven-dependency-plugin copied into target/aar, puts their classes into target/classes,
# links the app's resources with every AAR's through Debian's aapt (v1) into target/resources.ap_
# (which Robolectric loads) and writes R.java for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")"

out=target
app_package=com.garritro.harbourtownmartialarts
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/generated-sources/r"

res_args=()
library_packages=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] || continue

    # aapt v1 knows no folder qualified -v30 and above, and rejects a few newer spellings.
    find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name=("[^"]*")>([^<]*%)</dimen>#<item type="dimen" format="fraction" name=\1>\2</item>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

    res_args+=(-S "$dir/res")
    library_packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" -A src/main/assets \
    -S src/main/res "${res_args[@]}" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

# Each library's R extends the app's R classes, so the libraries read the same ids.
app_r="$out/generated-sources/r/${app_package//.//}/R.java"
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(grep -o 'public static class [a-z_]*' "$app_r" | cut -d' ' -f4)
for package in $(printf '%s\n' "${library_packages[@]}" | sort -u); do
    [ "$package" = "$app_package" ] && continue
    mkdir -p "$out/generated-sources/r/${package//.//}"
    {
        echo "package $package;"
        echo "public final class R {"
        for kind in $kinds; do
            echo "    public static final class $kind extends $app_package.R.$kind {}"
        done
        echo "}"
    } > "$out/generated-sources/r/${package//.//}/R.java"
done
