#!/usr/bin/env python3
"""Recomputes left-out.txt: the files of src/main/java that do not compile.

Starts from every file (or, with --shrink, from the current list), compiles, moves each file that
javac or kotlinc reports an error in to the list, and repeats until the build is green.
Errors in stubs/ or in generated sources stop it: those must be mended by hand.
Run from the project's root: python3 tools/leftout.py [--shrink]
"""
import os, re, subprocess, sys

ROOT = os.getcwd()
APP = os.path.join(ROOT, 'target', 'app-src') + '/'
SRC = 'src/main/java'
LIST = 'left-out.txt'
ERR = re.compile(r'(?:file://)?(/[^\s:\[]+\.(?:java|kt))[:\[]')


def sources():
    out = set()
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.add(os.path.relpath(os.path.join(d, f), SRC))
    return out


def compile_errors():
    # clean: classes of files left out in an earlier round must not stay on the class path
    r = subprocess.run(['mvn', '-B', '-o', 'clean', 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        return set(), ''
    bad, other = set(), set()
    for line in r.stdout.splitlines():
        if 'ERROR' not in line and not line.startswith('e: '):
            continue
        for path in ERR.findall(line):
            if path.startswith(APP):
                bad.add(path[len(APP):])
            else:
                other.add(path)
    if other:
        print('errors outside the app sources:\n  ' + '\n  '.join(sorted(other)))
        sys.exit(1)
    return bad, r.stdout


def main():
    everything = sources()
    if '--shrink' in sys.argv and os.path.exists(LIST):
        left = {l.strip() for l in open(LIST) if l.strip()} & everything
    else:
        left = set()
    rounds = 0
    while True:
        with open(LIST, 'w') as f:
            f.write(''.join(p + '\n' for p in sorted(left)))
        bad, out = compile_errors()
        rounds += 1
        if not bad:
            if out:
                print(out[-3000:])
                sys.exit(1)
            break
        left |= bad
        print(f'round {rounds}: {len(bad)} more left out, {len(everything) - len(left)} compile')
    print(f'{len(everything) - len(left)} of {len(everything)} files compile; {len(left)} left out')


if __name__ == '__main__':
    main()
