#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar
   go to target/classes (test-only AARs to target/test-classes), res/ to a copy that Debian's aapt 1
   can link: res/navigation becomes res/xml, framework attributes its framework lacks are dropped,
   and <id> and @id/ take the forms aapt 1 reads.
2. Links the manifest, src/main/res, stubs/res, the libraries' res and src/main/assets with
   `aapt package` into target/resources.ap_ and writes the app's R.java.
3. Writes an R.java for every library package, holding the names of that AAR's R.txt with the
   values of the app's table, since library code reads its own R.
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: android-resources.py <basedir> <target> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, framework = sys.argv[1:4]
work = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources', 'r')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
for d in (work, gen, classes, test_classes):
    os.makedirs(d, exist_ok=True)


def framework_attrs():
    """Names of the attributes the framework that aapt links against knows."""
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True,
                         text=True).stdout
    return set(re.findall(r' android:attr/(\w+):', out))


KNOWN = framework_attrs()


def unknown(name):
    return name.startswith('android:') and name[8:] not in KNOWN


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry == 'module-info.class' \
                    or entry.startswith('META-INF/versions'):
                continue
            if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                continue
            path = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(entry))


def fix_values(text):
    # <id name="x"/> is not read by aapt 1
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # formats on framework attributes, and framework attributes this framework lacks
    text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\sformat="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<attr name="(android:\w+)"[^>]*?/>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'<item name="(android:\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def fix_xml(text):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s(android:(\w+))="[^"]*"',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)


def copy_res(src, dest):
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        folder = rel.split(os.sep)[0]
        kind = folder.split('-')[0]
        out_dir = os.path.join(dest, rel)
        if kind == 'navigation':
            out_dir = os.path.join(dest, rel.replace('navigation', 'xml', 1))
        os.makedirs(out_dir, exist_ok=True)
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(out_dir, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            text = text.replace('@navigation/', '@xml/')
            if kind == 'values':
                text = fix_values(text)
            else:
                text = fix_xml(text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def read_symbols(text):
    """R.txt lines as {(type, name): (java type, value)}."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, values, final):
    by_type = {}
    for (kind, name), (jtype, _) in symbols.items():
        key = (kind, name)
        if key in values:
            jtype, value = values[key]
        elif kind == 'styleable' and '_android_' in name \
                and (kind, name.replace('_android_', '_')) in values:
            # a framework attribute newer than aapt's framework: the library's own attribute of
            # the same name stands in for it
            jtype, value = values[(kind, name.replace('_android_', '_'))]
        else:
            continue
        by_type.setdefault(kind, []).append((jtype, name, value))
    modifier = 'public static final' if final else 'public static'
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append('  public static final class %s {' % kind)
        for jtype, name, value in sorted(by_type[kind], key=lambda e: e[1]):
            if jtype == 'int[]':
                value = 'new int[] ' + value
            lines.append('    %s %s %s = %s;' % (modifier, jtype, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


# 1. the AARs
main_dir = os.path.join(target, 'aars', 'main')
test_dir = os.path.join(target, 'aars', 'test')
main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
test_aars = [a for a in sorted(os.listdir(test_dir)) if a not in main_aars] \
    if os.path.isdir(test_dir) else []
libraries = []  # (package, R.txt symbols, res copy or None)
for aar, folder, dest in [(a, main_dir, classes) for a in main_aars] + \
        [(a, test_dir, test_classes) for a in test_aars]:
    with zipfile.ZipFile(os.path.join(folder, aar)) as z:
        names = z.namelist()
        for entry in names:
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                extract_jar(z.open(entry), dest)
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        symbols = read_symbols(z.read('R.txt').decode('utf-8')) if 'R.txt' in names else {}
        res = None
        if any(n.startswith('res/') and not n.endswith('/') for n in names):
            raw = os.path.join(work, 'raw', aar)
            for entry in names:
                if entry.startswith('res/') and not entry.endswith('/'):
                    z.extract(entry, raw)
            res = os.path.join(work, 'lib', aar)
            copy_res(os.path.join(raw, 'res'), res)
        libraries.append((package, symbols, res))

# 2. aapt: the app first, then the stand-ins, then the libraries, those with the most symbols
# (the consumers) first, since the first -S wins
app_res = os.path.join(work, 'app')
copy_res(os.path.join(base, 'src', 'main', 'res'), app_res)
resource_dirs = [app_res]
stub_res = os.path.join(base, 'stubs', 'res')
if os.path.isdir(stub_res):
    copy_res(stub_res, os.path.join(work, 'stubs'))
    resource_dirs.append(os.path.join(work, 'stubs'))
resource_dirs += [res for _, symbols, res in sorted(libraries, key=lambda l: -len(l[1])) if res]
symbols_dir = os.path.join(work, 'symbols')
os.makedirs(symbols_dir)
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')
command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', framework, '-m', '-J', gen, '-F', apk, '--output-text-symbols', symbols_dir]
for d in resource_dirs:
    command += ['-S', d]
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    command += ['-A', assets]
result = subprocess.run(command, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

with open(os.path.join(symbols_dir, 'R.txt'), encoding='utf-8') as f:
    values = read_symbols(f.read())

# the app's R: aapt 1 does not know res/navigation, so R.navigation stands beside R.xml
app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
app_r = os.path.join(gen, *app_package.split('.'), 'R.java')
graphs = [n[:-4] for n in os.listdir(os.path.join(base, 'src', 'main', 'res', 'navigation'))] \
    if os.path.isdir(os.path.join(base, 'src', 'main', 'res', 'navigation')) else []
if graphs:
    text = open(app_r, encoding='utf-8').read().rstrip()
    alias = '  public static final class navigation {\n' + ''.join(
        '    public static final int %s = xml.%s;\n' % (g, g) for g in graphs) + '  }\n'
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text[:-1] + alias + '}\n')

# 3. the libraries' R classes, and those of the stand-ins (stubs/packages.txt names them)
merged = {}
for package, symbols, _ in libraries:
    if package != app_package:
        merged.setdefault(package, {}).update(symbols)
stub_packages = os.path.join(base, 'stubs', 'packages.txt')
if os.path.isfile(stub_packages):
    stub_symbols = {}
    for root, _, files in os.walk(stub_res):
        kind = os.path.basename(root).split('-')[0]
        for name in files:
            text = open(os.path.join(root, name), encoding='utf-8', errors='ignore').read()
            for found in re.findall(r'@\+id/(\w+)', text):
                stub_symbols[('id', found)] = ('int', '0')
            if kind == 'values':
                for tag, found in re.findall(r'<(\w+) name="(\w+)"', text):
                    stub_symbols[(tag, found)] = ('int', '0')
            else:
                stub_symbols[(kind, name.split('.')[0])] = ('int', '0')
    for package in open(stub_packages).read().split():
        merged.setdefault(package, {}).update(stub_symbols)
for package, symbols in merged.items():
    if symbols:
        write_r(package, symbols, values, final=False)

# 4. Robolectric's configuration
config = os.path.join(test_classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, apk, app_package))
