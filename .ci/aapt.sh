#!/usr/bin/env bash
# Build step run by the pom (maven-antrun): unpacks the AARs, puts every AAR's classes.jar into the class output and
# compiles src/main/res with Debian's aapt into target/notice.ap_ and the R classes.
# Arguments: the folder of unpacked AARs, the R source folder, the class output folder.
set -e
aars=$1 gen=$2 classes=$3
mkdir -p "$gen" "$classes"
res=() packages=com.talderix.support
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/notice.ap_ \
    --extra-packages "$packages"
