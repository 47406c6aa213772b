#!/usr/bin/env bash
# Explodes the AARs that maven-dependency-plugin copied to target/aars/<scope>/, puts their
# classes on the class path (unzipped into target/classes, or target/test-classes for test-scoped
# AARs), and runs Debian's aapt over src/main/res + the compile-scoped AARs' res to produce
#   target/generated-sources/r/**/R.java   (app package and the app's other packages that import an R
#                                           from aapt; each AAR package from its R.txt)
# Runtime-scoped AARs (the android.support classes some libraries still load) give classes only: aapt can't
# merge their res beside AndroidX's, so their R classes take the merged ids where the names exist.
#   target/android/resources.apk           (binary resources for Robolectric)
#   target/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are)
# Usage: android-res.sh <basedir> <framework-res.apk> [target dir]
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
FW=${2:-/usr/share/android-framework-res/framework-res.apk}
T=${3:-$B/target}
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
# FW may name an apk still to be zipped from a directory holding resources.arsc + AndroidManifest.xml
if [ ! -f "$FW" ] && [ -f "${FW%.apk}/resources.arsc" ]; then (cd "${FW%.apk}" && zip -qX "$FW" resources.arsc AndroidManifest.xml); fi
[ -f "$FW" ] || { echo "framework apk $FW missing" >&2; exit 1; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# aapt2-only syntax in newer AARs that aapt (v1) rejects: <id name=".."/>, <macro>, format="" on android:
# attrs inside declare-styleable, fractions (30%) in <dimen>, @id/x used before x is declared (layouts).
sanitize() {  # $1 = res dir
  local res=$1
  # values: <id name=".."/> -> <item type="id" ../>; no format="" on android: attrs in styleables
  find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
    s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"#<attr name="$1"#g;
    s#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#$1#g;
    s#<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g'
  # other xml (layouts ...): aapt2 allows @id/x before x is declared, aapt wants @+id/x
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
  if grep -rqs '<macro ' "$res"; then
    perl -0 -e '
      use File::Find; my %m; my @f;
      find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
      for my $f (@f) { next unless $f =~ m#/values[^/]*/#; local $/; open my $h, "<", $f; my $s = <$h>; close $h;
        my $n = 0; $n++ while $s =~ s#<macro\s+name="([^"]+)"\s*>(.*?)</macro>#do{ my $b=$2; $b =~ s/^\s+|\s+$//g; $m{$1}=$b; ""}#se;
        if ($n) { open my $o, ">", $f; print $o $s; close $o } }
      for (1..5) { for my $k (keys %m) { $m{$k} =~ s#\@macro/([\w.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge } }
      for my $f (@f) { local $/; open my $h, "<", $f; my $s = <$h>; close $h;
        if ($s =~ s#\@macro/([\w.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge) { open my $o, ">", $f; print $o $s; close $o } }
    ' "$res"
  fi
}

mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/android"
RES_ARGS=(); LIBR=(); APP_PKG=$(pkg_of "$MANIFEST")
# the app's own packages beside $APP_PKG that import an R of their own: the same R, the same ids
EXTRA_PKGS=com.ixtatia.mbevcorekit:com.ixtatia.mbparkingkit:com.ixtatia.companion.bluetooth
for scopedir in "$T"/aars/*/; do
  scope=$(basename "$scopedir")
  for aar in "$scopedir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/$name
    if [ ! -f "$dir/.stamp" ]; then   # names carry versions: explode (and sanitize) once
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      [ -d "$dir/res" ] && sanitize "$dir/res"
      touch "$dir/.stamp"
    fi
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
    [ "$scope" = test ] && continue          # test-only AARs: classes only
    p=$(pkg_of "$dir/AndroidManifest.xml")
    if [ "$scope" = runtime ]; then [ -s "$dir/R.txt" ] && LIBR+=("$p=$dir/R.txt"); continue; fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
    # a library R class is only needed where its classes use resources (non-empty R.txt)
    [ -s "$dir/R.txt" ] && [ "$p" != "$APP_PKG" ] && LIBR+=("$p=$dir/R.txt")
  done
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
set -x
aapt package -f --auto-add-overlay --no-crunch -0 pdf -M "$MANIFEST" -S "$B/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -m -J "$T/generated-sources/r" --extra-packages "$EXTRA_PKGS" --output-text-symbols "$T/android" -F "$T/android/resources.apk"
{ set +x; } 2>/dev/null
# Library R classes (what aapt --extra-packages would give, but only each library's own symbols, from its
# R.txt, with the final ids from the app's R.txt: --extra-packages writes every symbol into every package)
perl -e '
  my ($final, $outdir, @libs) = @ARGV; my %v;
  open my $f, "<", $final or die; while (<$f>) { chomp; $v{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ } close $f;
  my %want;
  for (@libs) { my ($pkg, $rtxt) = split /=/, $_, 2; open my $r, "<", $rtxt or die;
    while (<$r>) { $want{$pkg}{"$1 $2"} = 1 if /^int(?:\[\])? (\w+) (\w+)/ } close $r }
  for my $pkg (sort keys %want) { my %bytype;
    for my $k (sort keys %{$want{$pkg}}) { next unless $v{$k}; my ($type, $name) = split / /, $k; push @{$bytype{$type}}, [$name, @{$v{$k}}] }
    (my $rel = $pkg) =~ s#\.#/#g; my $dir = "$outdir/$rel"; system("mkdir", "-p", $dir) == 0 or die;
    open my $o, ">", "$dir/R.java" or die; print $o "/* generated by android-res.sh from R.txt */\npackage $pkg;\n\npublic final class R {\n";
    for my $type (sort keys %bytype) { print $o "  public static final class $type {\n";
      for (@{$bytype{$type}}) { my ($name, $jt, $val) = @$_; print $o "    public static final $jt $name = $val;\n" }
      print $o "  }\n" }
    print $o "}\n"; close $o }
' "$T/android/R.txt" "$T/generated-sources/r" "${LIBR[@]}"
rm -rf "$T/aars"   # copy-dependencies refills it on the next build, so no stale versions linger
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/android/resources.apk
android_custom_package=$APP_PKG
PROPS
[ -d "$B/src/main/assets" ] && echo "android_merged_assets=$B/src/main/assets" >> "$T/test-classes/com/android/tools/test_config.properties"
echo "android-res: $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files, $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs"
