#!/bin/bash
# Packages the app's resources with R.java's ids into target/app.apk; $1 is Maven's local repository.
set -e
R=src/main/java/com/evbetix/vaydelivery/R.java
rm -rf target/gen && mkdir -p target/gen/values target/gen/drawable target/gen/raw
awk 'BEGIN{print "<resources>"} /class/{t=$5} /static int/{n=$4; if(t=="style") gsub("_",".",n);
  printf "<public type=\"%s\" name=\"%s\" id=\"%d\"/>\n",t,n,$6} END{print "</resources>"}' $R >target/gen/values/public.xml
# The bundle's assets from their npm packages, named as React Native's bundler names them
cd target
for p in expo-router@5.1.11 @react-navigation/elements@2.9.47 @expo/vector-icons@14.1.0; do
  [ -d node_modules/${p%@*} ] && continue
  mkdir -p node_modules/${p%@*}
  tar xzf "$(npm pack -q $p | tail -1)" -C node_modules/${p%@*} --strip-components=1
done
for f in $(find node_modules -name '*.png' -o -name '*.ttf'); do
  n=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  grep -q " $n =" ../$R || continue
  [ "${f##*.}" = png ] && cp $f gen/drawable/$n.png || cp $f gen/raw/$n.ttf
done
cd ..
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/gen -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
cd target && jar xf $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
