#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = build directory (target), $3 = framework-res.apk (API 29, Debian android-framework-res)
# Inputs : target/aars/main.list, target/aars/test.list  (':'-separated .aar paths, Maven resolution order,
#          written by maven-dependency-plugin:build-classpath)
# Does   : unzips every AAR to target/aars/<group>_<artifact>-<version>/, extracts its classes.jar and libs/*.jar
#          into target/classes (main) or target/test-classes (test-only AARs): Maven puts its output
#          directories first on the compile/test class path, so no further class-path plumbing is needed.
# Outputs: target/generated-sources/aapt/**/R.java (app R from aapt, one R per AAR package from its R.txt)
#          target/aapt/resources.ap_                   (compiled resources + binary manifest + assets)
#          target/aapt/R.txt                           (symbol list)
#          target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
base=$1; target=$2; framework=$3
gen=$target/generated-sources/aapt
out=$target/aapt
manifest=$base/src/main/AndroidManifest.xml
assets=$base/src/main/assets

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() {  # extract ZIP DEST [PATTERN...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qq -o "$zip" "$@" -d "$dest" 2> >(grep -v '^caution: excluded' >&2) || [ $? -eq 11 ]  # 11 = pattern not found
  else (cd "$dest" && jar xf "$zip" "$@"); fi
}

res_args=(-S "$base/src/main/res")   # first -S wins; libraries follow in Maven resolution order
packages=()
rtxt=()
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  IFS=':' read -r -a list < "$target/aars/$scope.list" || true
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
    dir=$target/aars/$scope/${group}_$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$classes" -x 'META-INF/MANIFEST.MF'
      for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && extract "$lib" "$classes" -x 'META-INF/MANIFEST.MF'; done
      touch "$dir/.done"
    fi
    [ $scope = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      # aapt2-only syntax that aapt 1 rejects, rewritten in place once per unpacked AAR:
      #  id:      <id name="x"/>                              -> <item type="id" name="x"/>
      #           ("Found tag id where item is expected": lifecycle >= 2.3, savedstate >= 1.1)
      #  attrfmt: <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>
      #           ("Attribute "android:alpha" has already been defined": constraintlayout 2.x)
      #  fwdref:  layout reference "@id/x" to an id declared further down by "@+id/x" -> "@+id/x"
      #           ("No resource found that matches the given name": material 1.3/1.4 time picker)
      # AAPT_SANITIZE=none switches this off, AAPT_SANITIZE="id attrfmt" picks rules; default: all three.
      rules=${AAPT_SANITIZE:-id attrfmt fwdref}
      if [ ! -f "$dir/.sanitized" ]; then
        vals=$(find "$dir/res" -path '*/values*/*.xml'); lays=$(find "$dir/res" -path '*/layout*/*.xml')
        [[ $rules == *id* ]] && [ -n "$vals" ] && sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' $vals
        [[ $rules == *attrfmt* ]] && [ -n "$vals" ] && sed -i -E 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' $vals
        [[ $rules == *fwdref* ]] && [ -n "$lays" ] && sed -i -e 's#"@id/#"@+id/#g' $lays
        touch "$dir/.sanitized"
      fi
    fi
    # the AAR's code reads <its manifest package>.R; R.txt lists the fields it needs (consumer R)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then packages+=("$pkg"); rtxt+=("$pkg=$dir/R.txt"); fi
  done
done

mkdir -p "$out" "$target/tmp"   # target/tmp: java.io.tmpdir of the tests (see surefire argLine)
write_test_config() {
  mkdir -p "$target/test-classes/com/android/tools"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.app.keyboard
EOF
}
# up to date? (same AAR list, no res/manifest/assets/script change since the last resources.ap_)
if [ -f "$out/resources.ap_" ] && [ -d "$gen" ] && cmp -s "$target/aars/main.list" "$out/main.list.used" &&
   [ -z "$(find "$base/src/main/res" "$manifest" "$assets" "$0" -newer "$out/resources.ap_" 2>/dev/null | head -1)" ]; then
  write_test_config; echo "aapt: up to date"; exit 0
fi

rm -rf "$gen" && mkdir -p "$gen"
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" \
  --output-text-symbols "$out" \
  -F "$out/resources.ap_"
set +x

# Library R classes: for each AAR package, only the symbols of its R.txt, with the ids of the merged
# table (aapt's --extra-packages would also work but writes the full R, ~37k lines, for every package
# and javac then needs ~15 s more).
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  files=(); for e in "${rtxt[@]}"; do [ "${e%%=*}" = "$pkg" ] && files+=("${e#*=}"); done
  mkdir -p "$gen/${pkg//.//}"
  cat "${files[@]}" | sort -u | awk -v pkg="$pkg" -v merged="$out/R.txt" '
    BEGIN { while ((getline l < merged) > 0) { split(l, f, " "); k = f[2] " " f[3]; v = l
              sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = f[1] } }
    { k = $2 " " $3
      # symbols of an older dependency version that the merged table no longer has (e.g. constraintlayout
      # 2.0.4 R.txt lists appcompat 1.2.0 drawables gone in 1.3.1): skip, the AAR code does not use them
      if (!(k in val)) { skipped++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { if (skipped) print "aapt.sh: " pkg ".R: skipped " skipped " R.txt symbols absent from the merged resources" > "/dev/stderr"
          print "package " pkg ";\n\n/* generated from the AAR R.txt by scripts/aapt.sh */\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' > "$gen/${pkg//.//}/R.java"
done

cp "$target/aars/main.list" "$out/main.list.used"
write_test_config
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, ${#packages[@]} library packages"
