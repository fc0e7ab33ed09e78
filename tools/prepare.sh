# Run by Maven (generate-sources). Copies src/main/java to target/src less the files listed in tools/build-exclude.txt,
# unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ linked), links all resources with
# Debian's aapt against framework-res.apk into R sources and target/app.ap_, and writes the file Robolectric reads.
set -e
T=target; R=$PWD; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src $T/generated-sources/r; mkdir -p $T/src $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
cp -rp src/main/java/. $T/src/; cp -rp stubs/. $T/src/; rm -rf $T/src/server   # stubs/server: stand-in servers, test sources
while read -r line; do
  line=${line%%#*}; line=$(echo $line)
  [ -n "$line" ] && (cd $T/src && eval rm -rf "$line")
done < tools/build-exclude.txt
S=""; P=""
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename $a .aar)
  if [ ! -d $d ]; then
    mkdir -p $d; (cd $d && unzip -qo $R/$a)
    if [ -d $d/res ]; then
      find $d/res -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -f $d/classes.jar ]; then (cd $T/classes && unzip -qo $R/$d/classes.jar); fi
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  case "$p" in com.blankj.utilcode) ;; *) P="$P:$p";; esac
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A -I $FW \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "${P#:}$(cat tools/r-packages.txt | tr -d ' \n')"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$R/src/main/AndroidManifest.xml
android_resource_apk=$R/$T/app.ap_
android_custom_package=cn.mellator.dofunmusic
P
[ -d src/main/assets ] && echo "android_merged_assets=$R/src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
exit 0
