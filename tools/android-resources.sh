#!/usr/bin/env bash
# Unpacks the aars' classes into target/classes, links their resources with the app's, writes R and Robolectric's test config.
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/flat $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=()
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d; unzip -q -o $a classes.jar 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    mkdir -p $T/flat/$n; rm -rf $T/flat/$n/*
    for r in $d/res/*; do case $(basename $r) in *-v3[0-9]*) continue;; esac; for f in $r/*; do aapt2 compile -o $T/flat/$n $f; done; done
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
mkdir -p $T/flat/app $T/fw/res/values; rm -rf $T/flat/app/*
aapt2 compile --dir src/main/res -o $T/app-res.zip && (cd $T/flat/app && unzip -q -o ../../app-res.zip)
cat > $T/fw/res/values/attrs.xml <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/fw/AndroidManifest.xml
aapt2 compile --dir $T/fw/res -o $T/fw.zip && mkdir -p $T/fw/flat && (cd $T/fw/flat && unzip -q -o ../../fw.zip)
aapt2 link -x --manifest $T/fw/AndroidManifest.xml -o $T/fw.apk $T/fw/flat/*.flat
aapt2 link -I $FW -I $T/fw.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") --java $T/generated-sources/r -o $T/resources.ap_ \
  $(find $T/flat -path $T/flat/app -prune -o -name '*.flat' -print) $T/flat/app/*.flat 2>&1 | grep -v '^warn' || true
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.caldano.st8
PROPS
