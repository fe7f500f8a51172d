#!/bin/sh
# Stand-in for the app's backend (stubs/server): makes, if missing, the HTTPS key of the server
# replacement. target/stubserver.p12 holds the key pair and a self-signed certificate whose SAN
# lists every host name of stubs/server/hosts; target/stubserver-trust.p12 holds the certificate
# only, for the app's JVM (-Djavax.net.ssl.trustStore). Password: stubserver. Run from the project root.
set -eu
T=target
[ -f "$T/stubserver.p12" ] && [ -f "$T/stubserver-trust.p12" ] && exit 0
mkdir -p "$T"
rm -f "$T/stubserver.p12" "$T/stubserver-trust.p12" "$T/stubserver.crt"
san="ip:127.0.0.1"
for h in $(sed -e 's/#.*//' stubs/server/hosts | awk '{ for (i = 2; i <= NF; i++) print $i }' | sort -u); do
  san="$san,dns:$h"
done
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stubserver" \
  -ext "SAN=$san" -keystore "$T/stubserver.p12" -storetype PKCS12 -storepass stubserver -keypass stubserver
keytool -exportcert -rfc -alias stubserver -keystore "$T/stubserver.p12" -storepass stubserver -file "$T/stubserver.crt"
keytool -importcert -noprompt -alias stubserver -file "$T/stubserver.crt" \
  -keystore "$T/stubserver-trust.p12" -storetype PKCS12 -storepass stubserver
