#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project's base directory.
# In:  target/aar/main/*.aar (compile+runtime AARs) and target/aar/test/*.aar (test-only AARs),
#      copied there by maven-dependency-plugin; the app's AndroidManifest.xml and res/.
# Out: the AARs' classes in target/classes (main) and target/test-classes (test);
#      R.java for the app and for every AAR package, in target/generated-sources/r;
#      target/resources.ap_, the resources apk that Robolectric loads (test_config.properties).
# Needs: apt-get install -y aapt android-framework-res unzip   (perl and sed come with Debian)
set -euo pipefail
export LC_ALL=C   # one file order everywhere: android.arch.* < androidx.* < com.android.support.*

target=${1:-target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip perl; do
  command -v "$tool" >/dev/null || { echo "prepare-android: $tool is missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "prepare-android: $framework is missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# Names of enum/flag attrs (an <attr> with a body) already defined by the app or an earlier AAR.
export SEEN=$target/aar/enum-attrs.txt
collect_enum_attrs() {
  find "$1" -path '*/values*/*.xml' -exec perl -0ne '
    while (/<attr\s[^>]*?\bname="([^"]+)"[^>]*(?<!\/)>(.*?)<\/attr>/gs) { my $n = $1; print "$n\n" if $2 =~ /<(?:enum|flag)\b/ }
  ' {} + >> "$SEEN"
}
mkdir -p "$target/aar"; : > "$SEEN"
collect_enum_attrs res

res_args=()
packages=()
for scope in main test; do
  classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
  stage=$target/aar/classes-$scope
  rm -rf "$stage"; mkdir -p "$stage" "$classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Code: classes.jar and libs/*.jar. -n: a class that two AARs both carry is taken from the first,
    # so androidx wins over com.android.support.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -n "$jar" -d "$stage"; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt v1 does not know aapt2's <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1).
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g' {} +
      # aapt v1 rejects an enum/flag attr defined a second time: keep the first, make later ones references.
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        BEGIN { open(my $f, "<", $ENV{SEEN}) or die; local $/; @seen{split /\n/, <$f>} = () }
        s{<attr\s[^>]*?\bname="([^"]+)"[^>]*(?<!/)>(.*?)</attr>}{
          my ($n, $body, $all) = ($1, $2, $&);
          (exists $seen{$n} && $body =~ /<(?:enum|flag)\b/) ? "<attr name=\"$n\"/>" : $all }gse;
      ' {} +
      collect_enum_attrs "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    # Every AAR whose code uses R (non-empty R.txt) gets an R class in its own package.
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  cp -R "$stage/." "$classes/"
done

# Stand-ins in stubs/src that read resources from their own package's R, as the real libraries do.
packages+=(com.ninetripods.sydialoglib)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
# App res first: with several -S the first one wins; --auto-add-overlay lets later ones add resources.
aapt package -f -m --auto-add-overlay \
  -M AndroidManifest.xml \
  -S res "${res_args[@]}" \
  -A assets \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
echo "prepare-android: $target/resources.ap_; R classes for the app and $(echo "$extra" | tr ':' '\n' | grep -c .) AAR packages"
