#!/bin/sh
# Unzips the AARs that Maven copied to target/aar, puts their classes on the class path and
# builds R and the resource apk (for Robolectric) with Debian's aapt.
set -e
t=target
rm -rf $t/aarx $t/gen
mkdir -p $t/aarx $t/classes $t/gen
res=""
pkgs=""
for a in $t/aar/*.aar; do
    d=$t/aarx/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        # aapt 1 knows neither <id> items nor API 34's android:lStar.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen \
    --extra-packages "${pkgs#:}" -F $t/earthvpn.ap_
