#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs, compiles the resources with
Debian's aapt (v1), writes R and Robolectric's test_config.properties.

Arguments: basedir, file of runtime AAR paths, file of all AAR paths (test ones too), android-all jar.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP = 'com.galdezo.statussaver'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

base, aars_file, all_aars_file, android_all = sys.argv[1:5]
target = os.path.join(base, 'target')
work = os.path.join(target, 'android')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
gen = os.path.join(target, 'generated-sources', 'r')


def read_list(path):
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, dest, into):
    """Unzips an AAR under dest and its classes (classes.jar, libs/*.jar) into the class folder."""
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    # Kotlin finds top-level functions through the META-INF/*.kotlin_module files.
                    if (not name.startswith('META-INF/') or name.endswith('.kotlin_module')) and not name.endswith('/'):
                        z.extract(name, into)


def rewrite_library_res(res):
    """Turns what aapt v1 cannot read into what it can, in an unpacked copy."""
    macros = {}
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    for path in files:
        text = open(path, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', new)
        new = re.sub(r'<id name=("[^"]+")>\s*</id>', r'<item type="id" name=\1/>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen name=("[^"]+")>([0-9.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name=\1>\2</item>', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def framework_extras():
    """An include APK with the public framework resources that android-all has and Debian's
    framework-res.apk (API 29) lacks, at their real ids, as placeholder values."""
    known = set()
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for t, n in re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):', dump):
        known.add((t, n.replace('.', '_')))
    values = {'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
              'color': '<color name="%s">#ff000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
              'string': '<string name="%s">-</string>', 'bool': '<bool name="%s">false</bool>',
              'integer': '<integer name="%s">0</integer>', 'drawable': '<drawable name="%s">#00000000</drawable>',
              'style': '<style name="%s"/>', 'id': '<item type="id" name="%s"/>'}
    public, items = [], []
    for t in values:
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + t],
                             capture_output=True, text=True).stdout
        for name, rid in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            if (t, name) in known:
                continue
            real = name.replace('_', '.') if t == 'style' else name
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, real, int(rid) & 0xffffffff))
            items.append(values[t] % real)
    res = os.path.join(work, 'extras', 'res', 'values')
    os.makedirs(res, exist_ok=True)
    with open(os.path.join(res, 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(res, 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(items))
    manifest = os.path.join(work, 'extras', 'AndroidManifest.xml')
    with open(manifest, 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(work, 'extras.apk')
    run(['aapt', 'package', '-f', '-x', '-M', manifest, '-S', os.path.dirname(res), '-F', apk])
    return apk


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (p.stdout + p.stderr).splitlines()
              if 'warning' not in l.lower() and 'No default translation' not in l and l.strip()]
    if p.returncode != 0:
        sys.exit('\n'.join(errors[-60:]) + '\n%s failed' % cmd[:2])


def main():
    os.makedirs(work, exist_ok=True)
    runtime = read_list(aars_file)
    test_only = [a for a in read_list(all_aars_file) if a not in runtime]
    res_dirs, libraries = [], []
    for i, aar in enumerate(runtime + test_only):
        dest = os.path.join(work, 'aar', '%02d-%s' % (i, os.path.basename(aar)[:-4]))
        shutil.rmtree(dest, ignore_errors=True)
        unpack(aar, dest, classes if aar in runtime else test_classes)
        if aar not in runtime:
            continue
        if os.path.isdir(os.path.join(dest, 'res')):
            rewrite_library_res(os.path.join(dest, 'res'))
            res_dirs.append(os.path.join(dest, 'res'))
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.exists(os.path.join(dest, 'R.txt')) and os.path.exists(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            libraries.append(package)

    # The app's own res, with navigation graphs compiled as xml (aapt v1 has no navigation type).
    app_res = os.path.join(work, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(base, 'src', 'main', 'res'), app_res)
    for nav in glob.glob(os.path.join(app_res, 'navigation*')):
        xml = nav.replace('navigation', 'xml', 1)
        os.makedirs(xml, exist_ok=True)
        for name in os.listdir(nav):
            os.rename(os.path.join(nav, name), os.path.join(xml, name))
        os.rmdir(nav)
    for path in glob.glob(os.path.join(app_res, '**', '*.xml'), recursive=True):
        text = open(path, encoding='utf-8').read()
        if '@navigation/' in text:
            open(path, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))

    # Every @+id up front, so that an @id used before its @+id resolves.
    ids = set()
    for d in [app_res] + res_dirs:
        for path in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(path, encoding='utf-8').read()))
    ids_res = os.path.join(work, 'ids-res', 'values')
    os.makedirs(ids_res, exist_ok=True)
    with open(os.path.join(ids_res, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join('<item type="id" name="%s"/>' % i for i in sorted(ids)))

    extras = framework_extras()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-S', app_res]
    for d in res_dirs + [os.path.dirname(ids_res)]:
        cmd += ['-S', d]
    run(cmd + ['-I', FRAMEWORK, '-I', extras, '-J', gen, '-F', apk])

    # The app's R types made open; each library package gets an R whose types extend them.
    r_java = os.path.join(gen, *APP.split('.'), 'R.java')
    text = open(r_java).read().replace('public static final class', 'public static class')
    text = text.replace('public static class xml {', 'public static class navigation extends xml {}\n    public static class xml {')
    open(r_java, 'w').write(text)
    types = re.findall(r'public static class (\w+) \{', text)
    for package in sorted(set(libraries) - {APP}):
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for t in types:
                f.write('    public static class %s extends %s.R.%s {}\n' % (t, APP, t))
            f.write('}\n')

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP))


main()
