#!/usr/bin/env bash
# Starts the app on the "phone" (stubs/device/.../Phone.java): Robolectric boots the launcher with the
# server stand-in on localhost. Type commands on stdin (README.md lists them): tap, press, type, enter,
# swipe, back, js, dart, open, scan, wait, screen, shot, quit.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.excludeTypes=aar \
  -Dmdep.outputFile=target/test-cp.txt >&2
exec java ${PHONE_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens=java.base/java.lang.ref=ALL-UNNAMED --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.zenlaza.device.Phone
