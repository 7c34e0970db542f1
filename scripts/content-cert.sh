#!/usr/bin/env bash
# Makes the throwaway self-signed certificate of the content server stand-in
# (stubs/content/ContentServer.java) for the content host names, once per build directory. The
# same PKCS12 file is the server's key store and the test and start JVMs' trust store.
# Usage: content-cert.sh <java.home>
set -euo pipefail
cd "$(dirname "$0")/.."
STORE=target/content.p12
[ -f $STORE ] && exit 0
mkdir -p target
"$1/bin/keytool" -genkeypair -keystore $STORE -storetype PKCS12 -storepass changeit \
    -alias content -keyalg RSA -keysize 2048 -validity 3650 -dname CN=quizcontent.example \
    -ext SAN=dns:quizcontent.example,dns:apps-catalog.example,dns:appsdev.example,dns:api.themoviedb.org
