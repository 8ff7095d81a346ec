#!/usr/bin/env python3
"""aarlock: compute a flat, Gradle-like (highest version wins) dependency list for Android deps with Maven.
 input  direct.txt  : lines 'G:A:V type'   (type aar|jar|pom-import not supported)
 input  pins.txt    : optional 'G:A V' forced versions (written back)
 output flat.txt    : 'G:A:V:type' for every artifact in the closure, type taken from the POM <packaging>
Maven is used only to collect POMs (maven-dependency-plugin 3.8.1 tree -Dverbose needs no jars)."""
import re, subprocess, sys, os
M2 = os.path.expanduser('~/.m2/repository')
direct = [l.split() for l in open('direct.txt') if l.strip() and not l.startswith('#')]
pins = {}
if os.path.exists('pins.txt'):
    for l in open('pins.txt'):
        if l.strip(): ga, v = l.split(); pins[ga] = v
def vkey(v):
    if not v[:1].isdigit(): return [(-1, 0, v)]   # 'unspecified' etc. lose
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)] + [(2, 0, '')] * (0 if '-' in v else 1)
def write_pom():
    dm = ''.join(f'<dependency><groupId>{ga.split(":")[0]}</groupId><artifactId>{ga.split(":")[1]}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                 for ga, v in sorted(pins.items()) for t in ('jar', 'aar'))
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                   for (gav, t) in direct for g, a, v in [gav.split(':')])
    open('pom.xml', 'w').write(f'''<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>
<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement><dependencies>{deps}</dependencies></project>''')
def save():
    open('pins.txt', 'w').write(''.join(f'{k} {v}\n' for k, v in sorted(pins.items())))
NODE = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s()]+):(\w+)')
for it in range(200):
    write_pom()
    r = subprocess.run(['mvn', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose', '-DoutputFile=tree.txt'], capture_output=True, text=True)
    if r.returncode != 0:
        m2 = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[([^\],]+)\] within specified range', r.stdout)
        if m2:
            ga = m2.group(1) + ':' + m2.group(2)
            if pins.get(ga) == m2.group(3): print(r.stdout[-3000:]); sys.exit(1)
            pins[ga] = m2.group(3); print('pin (range)', ga, m2.group(3)); save(); continue
        m = re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', r.stdout)
        if not m: print(r.stdout[-3000:]); sys.exit(1)
        cands = {}
        for e in re.split(r', (?=[a-zA-Z][\w.]+:[\w.-]+:\w+:)', m.group(1)):
            g, a, t, v = e.split(' -> ')[-1].split(':')[:4]
            cands.setdefault(g + ':' + a, []).append(v.strip('[]()').split(',')[0])
        changed = False
        for ga, vs in cands.items():
            best = max(vs, key=vkey)
            if len(set(vs)) > 1 and pins.get(ga) != best:
                pins[ga] = best; changed = True; print('pin (conflict)', ga, best)
        if not changed: print('stuck', m.group(1)); sys.exit(1)
        save(); continue
    seen = {}
    for line in open('tree.txt'):
        if 'scope not updated' in line: pass
        for g, a, t, v, s in NODE.findall(line):
            if s in ('test', 'provided', 'system') or g == 'lock': continue
            seen.setdefault(g + ':' + a, set()).add(v)
        mm = re.search(r'version managed from ([^;)\s]+)', line)
        if mm:
            n = NODE.findall(line)
            mv = mm.group(1).strip('[]()').split(',')[0]
            if n and mv: seen.setdefault(n[0][0] + ':' + n[0][1], set()).add(mv)
        m = re.search(r'omitted for conflict with ([^\s)]+)', line)
        if m:
            n = NODE.findall(line)
            if n: seen[n[0][0] + ':' + n[0][1]].add(m.group(1))
    changed = False
    for ga, vs in seen.items():
        best = max(vs, key=vkey)
        if pins.get(ga, None) != best and len(vs) > 1 and (ga not in pins or vkey(best) > vkey(pins[ga])):
            pins[ga] = best; changed = True; print('pin (highest)', ga, best, sorted(vs))
    # KMP: align root artifact G:A with its G:A-android / G:A-jvm variant (same version; the root is dropped at emit time)
    for ga in list(seen):
        for suf in ('-android', '-jvm'):
            if ga + suf in seen:
                allv = seen[ga] | seen[ga + suf] | {pins[x] for x in (ga, ga + suf) if x in pins}
                best = max(allv, key=vkey)
                for x in (ga, ga + suf):
                    if pins.get(x) != best: pins[x] = best; changed = True; print('pin (kmp align)', x, best)
    if changed: save(); continue
    # fixed point: emit flat list with real packaging
    out = []
    for ga in sorted(seen):
        g, a = ga.split(':'); v = pins.get(ga) or max(seen[ga], key=vkey)
        pom = f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'
        pk = re.search(r'<packaging>([^<]+)</packaging>', open(pom).read()) if os.path.exists(pom) else None
        pk = pk.group(1) if pk else 'jar'
        if pk == 'bundle': pk = 'jar'
        if ga + '-android' in seen or ga + '-jvm' in seen: pk = 'pom'   # KMP root: classes come from the variant
        out.append(f'{g}:{a}:{v}:{pk}')
    open('flat.txt', 'w').write('\n'.join(out) + '\n'); save()
    print('OK', len(out), 'artifacts after', it, 'rounds'); break
