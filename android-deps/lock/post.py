#!/usr/bin/env python3
# post.py all/flat.txt main/flat.txt -> flat-main.txt flat-test.txt
# Drops artifacts that must not (or cannot) be on the path, fixes false KMP roots, splits main/test.
import sys
DROP_GROUPS = {'com.android.support'}                      # old support libs: AndroidX replaces them
DROP = {'org.eclipse.jetty.orbit:javax.servlet',           # same classes as javax.servlet:javax.servlet-api:3.0.1
        'androidx.compose.ui:ui-text-google-fonts',        # not served (any version); runtime-only dep of purchases-ui
        'org.jetbrains.kotlin:kotlin-stdlib-common'}       # metadata-only; 2.3.21 has no jar
FORCE_JAR = {'com.google.api-client:google-api-client'}    # not a KMP root of google-api-client-android
FORCE_AAR = {'com.anjlab.android.iab.v3:library'}          # POM has no <packaging>, the real artifact is the aar
allf, mainf = sys.argv[1], sys.argv[2]
main_ga = {':'.join(l.split(':')[:2]) for l in open(mainf) if l.strip()}
out_main, out_test = [], []
for l in open(allf):
    if not l.strip(): continue
    g, a, v, t = l.strip().split(':')
    ga = g + ':' + a
    if g in DROP_GROUPS or ga in DROP or v == '0': continue
    if ga in FORCE_JAR: t = 'jar'
    if ga in FORCE_AAR: t = 'aar'
    if t in ('orbit', 'bundle'): t = 'jar'
    (out_main if ga in main_ga else out_test).append(f'{g}:{a}:{v}:{t}')
# KMP artifacts that come both as -android and -jvm: an Android consumer (Gradle) takes only -android; both = duplicate classes
gas = {':'.join(x.split(':')[:2]) for x in out_main + out_test}
keep = lambda x: not (x.split(':')[1].endswith('-jvm') and x.split(':')[0] + ':' + x.split(':')[1][:-4] + '-android' in gas)
out_main = [x for x in out_main if keep(x)]; out_test = [x for x in out_test if keep(x)]
open('flat-main.txt', 'w').write('\n'.join(out_main) + '\n')
open('flat-test.txt', 'w').write('\n'.join(out_test) + '\n')
print(len(out_main), 'main', len(out_test), 'test')
