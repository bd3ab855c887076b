#!/bin/sh
# Starts File Arranger on the Eclipse platform that the build gathered in
# 001_filearranger/target/plugins (run `mvn package` first): writes a config.ini naming every
# bundle there and runs the Equinox launcher on the DISPLAY it is given. Further arguments go to
# the launcher. FA_DATA sets the folder for the configuration and the workspace (.metadata/.log).
# The workbench saves no layout (ApplicationWorkbenchAdvisor asks for none): each start opens the
# perspective afresh.
here=$(cd "$(dirname "$0")" && pwd)
plugins=$here/001_filearranger/target/plugins
data=${FA_DATA:-$here/target}
mkdir -p "$data/configuration" "$data/workspace"
bundles=
for jar in "$plugins"/*.jar; do
    case $(basename "$jar") in
        org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) ;;
        org.apache.felix.scr-*) bundles=$bundles,reference:file:$jar@2:start ;;
        org.eclipse.core.runtime-*) bundles=$bundles,reference:file:$jar@start ;;
        *) bundles=$bundles,reference:file:$jar ;;
    esac
done
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\n' "${bundles#,}" > "$data/configuration/config.ini"
exec java -Dosgi.framework="file:$(echo "$plugins"/org.eclipse.osgi-*.jar)" \
    -jar "$(echo "$plugins"/org.eclipse.equinox.launcher-*.jar)" \
    -install "file:$plugins/" -configuration "file:$data/configuration/" -data "file:$data/workspace/" \
    -application com.fenrozo.filearranger.application -clean -clearPersistedState -consoleLog "$@"
