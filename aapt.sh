#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that Maven copied and puts their classes on
# the class paths, then makes R (the app's and each library's) and target/resources.ap_ with
# Debian's aapt.
set -e
cd "$(dirname "$0")"
T=$PWD/target
RES= PKGS=
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/*.aar $T/test-aar/*.aar; do
  d=${a%.aar}
  mkdir -p $d && (cd $d && jar xf $a)
  case $a in $T/aar/*) (cd $T/classes && jar xf $d/classes.jar) ;; *) (cd $T/test-classes && jar xf $d/classes.jar) ;; esac
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages ${PKGS#:}
