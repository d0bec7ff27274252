#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Copies src/main/java into target/build-src, less the files and folders named in build/not-yet-built.txt.
2. Unpacks each AAR of target/aars once: its classes.jar and libs/*.jar into target/aar-classes (each
   META-INF/*.kotlin_module under its artifact's name, so that none hides another), its res/ fixed for aapt 1;
   target/classes starts anew from target/aar-classes each build, so no class of a file now left out stays.
3. Runs Debian's aapt over src/main/res and the AARs' res: resources .ap_ and R.txt; writes R for
   com.galrelor.express and the packages of build/r-packages.txt (all symbols) and for each AAR's package
   (the symbols of its own R.txt), and the test_config.properties that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.galrelor.express'


def lines_of(path):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith('#')]


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'build-src')
    skip = lines_of(os.path.join(ROOT, 'build/not-yet-built.txt'))
    files = set(p for p in skip if not p.endswith('/'))
    dirs = tuple(p for p in skip if p.endswith('/'))
    shutil.rmtree(dst, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        rel_dir = os.path.relpath(dp, src)
        for f in fs:
            rel = f if rel_dir == '.' else rel_dir + '/' + f
            if rel in files or rel.startswith(dirs):
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(dp, f), out)


def unpack_aars():
    """Returns [(package, dir)] for every AAR, unpacking those not yet unpacked."""
    aars, classes = [], os.path.join(T, 'aar-classes')
    new_res = []
    for name in sorted(os.listdir(os.path.join(T, 'aars'))):
        if not name.endswith('.aar'):
            continue
        d = os.path.join(T, 'aar', name[:-4])
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(T, 'aars', name)) as z:
                z.extractall(d)
            libs = os.path.join(d, 'libs')
            jars = [os.path.join(d, 'classes.jar')] + sorted(
                os.path.join(libs, j) for j in (os.listdir(libs) if os.path.isdir(libs) else []) if j.endswith('.jar'))
            for j in jars:
                if not os.path.exists(j):
                    continue
                with zipfile.ZipFile(j) as z:
                    for e in z.infolist():
                        if e.is_dir():
                            continue
                        target = e.filename
                        if target.startswith('META-INF/') and target.endswith('.kotlin_module'):
                            target = 'META-INF/' + name[:-4] + '-' + os.path.basename(target)
                        out = os.path.join(classes, target)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(z.read(e))
            if os.path.isdir(os.path.join(d, 'res')):
                new_res.append(os.path.join(d, 'res'))
            open(os.path.join(d, '.done'), 'w').close()
        manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        aars.append((re.search(r'package="([^"]+)"', manifest).group(1), d))
    shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
    shutil.copytree(classes, os.path.join(T, 'classes'), copy_function=os.link)
    if new_res:
        subprocess.run([sys.executable, os.path.join(ROOT, 'build/aapt1-fix-res.py')] + new_res, check=True,
                       stdout=subprocess.DEVNULL)
    return aars


def has_res(d):
    r = os.path.join(d, 'res')
    return os.path.isdir(r) and any(fs for _, _, fs in os.walk(r))


def run_aapt(aars):
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, 'aapt')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', os.path.join(T, 'tools/android-all.jar'),
           '-J', symbols, '--output-text-symbols', symbols,
           '-F', os.path.join(T, 'resources.ap_')]
    if os.path.isdir(os.path.join(ROOT, 'src/main/res')):
        cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for _, d in aars:
        if has_res(d):
            cmd += ['-S', os.path.join(d, 'res')]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    subprocess.run(cmd, check=True)
    table = {}  # (type, name) -> (java type, value)
    for line in open(os.path.join(symbols, 'R.txt')):
        jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
        table[(rtype, name)] = (jtype, value)
    write_r(gen, APP_PACKAGE, table.keys(), table, final=True)
    for pkg in lines_of(os.path.join(ROOT, 'build/r-packages.txt')):
        write_r(gen, pkg, table.keys(), table, final=True)
    for pkg, d in aars:
        rtxt = os.path.join(d, 'R.txt')
        if pkg == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        keys = []
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in table:
                keys.append((parts[1], parts[2]))
        write_r(gen, pkg, keys, table, final=False)


def write_r(gen, pkg, keys, table, final):
    by_type = {}
    for k in keys:
        by_type.setdefault(k[0], []).append(k[1])
    mod = 'public static final' if final else 'public static'
    out = ['package %s;' % pkg, '', 'public final class R {']
    for rtype in sorted(by_type):
        out.append('  public static final class %s {' % rtype)
        for name in sorted(set(by_type[rtype])):
            jtype, value = table[(rtype, name)]
            out.append('    %s %s %s = %s;' % (mod, jtype, name, value.replace('{', 'new int[]{') if jtype == 'int[]' else value))
        out.append('  }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


def write_test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    props = ['android_resource_apk=' + os.path.join(T, 'resources.ap_'),
             'android_merged_manifest=' + os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
             'android_custom_package=' + APP_PACKAGE]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        props.append('android_merged_assets=' + os.path.join(ROOT, 'src/main/assets'))
    open(os.path.join(d, 'test_config.properties'), 'w').write('\n'.join(props) + '\n')


if __name__ == '__main__':
    copy_sources()
    run_aapt(unpack_aars())
    write_test_config()
