#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar-files, puts their classes into target/classes (first on every class path), makes
# their res folders readable by Debian's aapt (build/fixres.py), links the app's resources with
# them into target/resources.ap_, compiles the R classes (app, com.syvitor.czutil and each
# library package) into target/classes, and tells Robolectric where the apk is.
# usage: aapt.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools

# 1. AARs: classes and fixed res, once each
packages=()
resdirs=()
for f in $t/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir=$t/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $t/classes
    done
    : > "$dir/dropped.txt"
    [ -d "$dir/res" ] && python3 build/fixres.py "$dir/res" "$dir/res-fixed" "$dir/dropped.txt"
    touch "$dir/.done"
  fi
  [ -d "$dir/res-fixed" ] && resdirs+=(-S "$dir/res-fixed")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(com.syvitor.czutil)

# 2. the app's res, linked only when it or the libraries changed
stamp=$( { find src/main/res src/main/AndroidManifest.xml -type f -exec md5sum {} +; ls $t/aar; md5sum build/*.py; } 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat $t/r.stamp 2>/dev/null)" != "$stamp" ] || [ ! -f $t/resources.ap_ ]; then
  : > $t/app-dropped.txt
  python3 build/fixres.py src/main/res $t/app-res $t/app-dropped.txt
  rm -rf $t/r-src; mkdir -p $t/r-src
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S $t/app-res "${resdirs[@]}" "${assets[@]}" -J $t/r-src \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
  android_all=$(find ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2 -name '*.jar' | head -1)
  cat $t/aar/*/dropped.txt $t/app-dropped.txt > $t/dropped.txt
  python3 build/patch_r.py $t/dropped.txt "$android_all" $t/r-src
  find $t/r-src -name R.java > $t/r-sources.txt
  javac -nowarn -J-Xmx2g -d $t/classes @$t/r-sources.txt
  # javac inlines R ids into the app's Java classes: forget the compiler's incremental state so
  # that they are all compiled again against the new ids.
  rm -rf $t/maven-status/maven-compiler-plugin/compile
  echo "$stamp" > $t/r.stamp
fi

# 3. where Robolectric finds the manifest and the resource apk
here=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$here/$t/resources.ap_
android_custom_package=com.jalriza.lions306c2.lions_306c2
PROPS
