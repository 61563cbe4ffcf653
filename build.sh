#!/usr/bin/env bash
# Builds the app and runs its tests: `bash build.sh` (extra arguments go to Maven, e.g. `bash build.sh -Dtest=X`).
# Maven can't use AARs or make R, so this first puts in build/: the AARs' classes as one jar (rxlifecycle2 remapped
# to androidx), the kotlin-android-extensions plugin, R.java and the resources apk made by Debian's aapt, and
# Robolectric's test_config.properties. Then it runs `mvn test`.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/build
M2=${M2_REPO:-$HOME/.m2/repository}
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
mkdir -p "$B"

get() { mvn -q -B $DEP:get -Dtransitive=false -Dartifact="$1" >/dev/null; }

if [ ! -f "$B/aar-classes.jar" ] || [ pom.xml -nt "$B/aar-classes.jar" ]; then
    rm -rf "$B/aar" "$B/aar-res"; mkdir -p "$B/aar/main" "$B/aar/test" "$B/aar-res"
    mvn -q -B $DEP:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true -DoutputFile="$B/aars.txt" -P '!android-classes'
    for a in org.ow2.asm:asm:9.7.1 org.ow2.asm:asm-commons:9.7.1 org.jetbrains.kotlin:kotlin-android-extensions:1.7.22 \
             com.trello.rxlifecycle2:rxlifecycle-android:2.2.2:aar com.trello.rxlifecycle2:rxlifecycle-components:2.2.2:aar; do get $a; done
    asm="$M2/org/ow2/asm/asm/9.7.1/asm-9.7.1.jar:$M2/org/ow2/asm/asm-commons/9.7.1/asm-commons-9.7.1.jar"
    java -cp "$asm" tools/Remap.java "$M2/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar" \
        "$B/kotlin-android-extensions.jar" org/jetbrains/kotlin/com/intellij/=com/intellij/
    packages=com.jiaxufei.basiclib:com.dou361.dialogui
    unpack() { # aar scope
        local name; name=$(basename "$1" .aar); local dir="$B/aar/$name"
        mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
        local into="$B/aar/main"; [ "$2" = test ] && into="$B/aar/test"
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$into" -x 'META-INF/*' 2>/dev/null || true; done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            [ -d "$B/aar-res/$name" ] || cp -r "$dir/res" "$B/aar-res/$name"
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        fi
    }
    while read -r line; do
        f=${line##*:}; scope=$(echo "$line" | awk -F: '{print $5}')
        case "$f" in *.aar) unpack "$f" "$scope";; esac
    done < <(grep '\.aar$' "$B/aars.txt" | sed 's/^ *//')
    for m in rxlifecycle-android rxlifecycle-components; do
        unzip -qo "$M2/com/trello/rxlifecycle2/$m/2.2.2/$m-2.2.2.aar" classes.jar -d "$B/aar/$m"
        java -cp "$asm" tools/Remap.java "$B/aar/$m/classes.jar" "$B/aar/$m/androidx.jar" \
            android/support/v4/app/DialogFragment=androidx/fragment/app/DialogFragment \
            android/support/v4/app/Fragment=androidx/fragment/app/Fragment \
            android/support/v7/app/=androidx/appcompat/app/ android/support/annotation/=androidx/annotation/
        unzip -qo "$B/aar/$m/androidx.jar" -d "$B/aar/main" -x 'META-INF/*' 2>/dev/null || true
    done
    # Debian's aapt is older than these resources: three mechanical rewrites.
    find "$B/aar-res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$B/aar-res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find "$B/aar-res" -path '*/values*/*.xml' -exec perl -pi -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
    echo "$packages" > "$B/aar-packages.txt"
    (cd "$B/aar/test" && jar cf "$B/aar-test-classes.jar" .)
    (cd "$B/aar/main" && jar cf "$B/aar-classes.jar" .)
fi

rm -rf "$B/gen"; mkdir -p "$B/gen" "$B/test-config/com/android/tools"
res=(-S src/main/res); for d in "$B"/aar-res/*; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat "$B/aar-packages.txt")" \
    -J "$B/gen" -F "$B/resources.ap_"
find "$B/gen" -name Manifest.java -delete  # com.zaldavik.Manifest is in the tree already
cat > "$B/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.zaldavik
PROPS
[ "${1:-}" = prepare ] && exit 0
mvn -B test "$@"
