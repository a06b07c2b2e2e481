#!/usr/bin/env python3
"""Prepares the app module's sources and resources (run by app/pom.xml at generate-sources).

1. Copies src/main/java and stubs/ into target/src-main, less the files named in build/left-out.txt.
2. Makes each library's res/ readable by Debian's aapt 10 (API 29) into target/aar-res/.
3. Runs aapt on src/main/res with those as overlays: R.java for the app, resources.ap_ for Robolectric.
4. Writes an R class for each library package (its R.txt symbols, the app's final ids), compiled
   straight into target/classes, and Robolectric's test_config.properties.
"""
import hashlib, os, re, shutil, subprocess, sys

root, target = (os.path.abspath(p) for p in sys.argv[1:3])
PACKAGE = 'com.welravia.dialerhidephoto'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AARS = os.path.join(root, 'deps', 'target', 'aar')
SRC = os.path.join(target, 'src-main')
GEN_R = os.path.join(target, 'generated-sources', 'r')
AAR_RES = os.path.join(target, 'aar-res')


def copy_sources():
    left_out = set()
    with open(os.path.join(root, 'build', 'left-out.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                left_out.add(line)
    shutil.rmtree(SRC, ignore_errors=True)
    for base in (os.path.join(root, 'src', 'main', 'java'), os.path.join(root, 'stubs')):
        for folder, _, files in os.walk(base):
            for name in files:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, base)
                if rel in left_out or not name.endswith(('.kt', '.java')):
                    continue
                out = os.path.join(SRC, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(path, out)


def framework_attrs():
    cache = os.path.join(target, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000', dump)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


LANGUAGE = re.compile(r'^(values|[a-z]+)-([a-z]{2,3}|b\+[\w+]+)(-r[A-Z]{2})?(-|$)')


def skipped_folder(name):
    version = re.search(r'-v(\d+)$', name)
    if version and int(version.group(1)) > 29:
        return True
    # translations are left out: the app shows its own strings in its own language
    return bool(LANGUAGE.match(name)) and name.split('-')[1] not in ('land', 'port', 'night', 'large', 'small',
                                                                          'ldrtl', 'ldltr', 'watch', 'xlarge', 'hdpi',
                                                                          'mdpi', 'xhdpi', 'xxhdpi', 'xxxhdpi')


def fix_values(text, known, macros, placeholders):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        body = m.group(0)

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="android:(\w+)"', tag).group(1)
            if name not in known:
                placeholders.add(name)
                return re.sub(r'\s*format="[^"]*"', '', tag).replace('android:' + name, 'android_' + name)
            return re.sub(r'\s*format="[^"]*"', '', tag)
        return re.sub(r'<attr\b[^>]*name="android:\w+"[^>]*/>', attr, body)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if m.group(1) in known else '', text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_xml(text, known, macros):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'"@id/', '"@+id/', text)
    return replace_macros(text, macros)


def fix_library_res(known):
    os.makedirs(AAR_RES, exist_ok=True)
    out_dirs = []
    for lib in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(AAR_RES, lib)
        out_dirs.append(out)
        if os.path.exists(out + '.fixed'):
            continue
        shutil.rmtree(out, ignore_errors=True)
        macros, placeholders = {}, set()
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for name in os.listdir(os.path.join(res, folder)):
                    with open(os.path.join(res, folder, name), encoding='utf-8') as f:
                        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read(), re.S):
                            macros[m.group(1)] = m.group(2).strip()
        for folder in sorted(os.listdir(res)):
            if skipped_folder(folder):
                continue
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            for name in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, name), os.path.join(out, folder, name)
                if not name.endswith('.xml'):
                    shutil.copy2(src, dst)
                    continue
                with open(src, encoding='utf-8') as f:
                    text = f.read()
                text = fix_values(text, known, macros, placeholders) if folder.startswith('values') else fix_xml(text, known, macros)
                with open(dst, 'w', encoding='utf-8') as f:
                    f.write(text)
        if placeholders:
            # the framework of API 29 lacks these attributes: local ones stand in (R.styleable.*_android_X)
            with open(os.path.join(out, 'values', 'android-placeholders.xml'), 'w') as f:
                f.write('<resources>\n' + ''.join(
                    f'  <attr name="android_{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
                    for n in sorted(placeholders)) + '</resources>\n')
        open(out + '.fixed', 'w').close()
    return out_dirs


def run_aapt(lib_res):
    os.makedirs(GEN_R, exist_ok=True)
    symbols = os.path.join(target, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', GEN_R, '--output-text-symbols', symbols, '-F', os.path.join(target, 'resources.ap_')]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-S', os.path.join(root, 'src', 'main', 'res')]
    for res in lib_res:
        cmd += ['-S', res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stderr)
        sys.exit('aapt failed')
    return os.path.join(symbols, 'R.txt')


def read_symbols(path):
    table = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_packages():
    for lib in sorted(os.listdir(AARS)):
        rtxt, manifest = os.path.join(AARS, lib, 'R.txt'), os.path.join(AARS, lib, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(manifest):
            with open(manifest) as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            yield package, rtxt


def write_library_r(app_symbols):
    app = read_symbols(app_symbols)
    by_package = {}
    for package, rtxt in library_packages():
        if package != PACKAGE:
            by_package.setdefault(package, {}).update(read_symbols(rtxt))
    src = os.path.join(target, 'library-r')
    digest = hashlib.sha1(open(app_symbols, 'rb').read() + repr(sorted(by_package)).encode()).hexdigest()
    stamp = os.path.join(target, 'classes', '.library-r-' + digest)
    if os.path.exists(stamp):
        return
    shutil.rmtree(src, ignore_errors=True)
    files = []
    for package, symbols in by_package.items():
        types = {}
        for (kind, name), (jtype, value) in sorted(symbols.items()):
            jtype, value = app.get((kind, name), (jtype, value))
            types.setdefault(kind, []).append(
                f'    public static {jtype} {name} = {value};' if jtype == 'int' else
                f'    public static int[] {name} = {value};')
        body = ''.join(f'  public static final class {kind} {{\n' + '\n'.join(lines) + '\n  }\n'
                       for kind, lines in types.items())
        path = os.path.join(src, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
        files.append(path)
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    subprocess.run(['javac', '-nowarn', '-d', classes, '-J-Xmx2g'] + files, check=True)
    for old in os.listdir(classes):
        if old.startswith('.library-r-'):
            os.remove(os.path.join(classes, old))
    open(stamp, 'w').close()


def write_test_config():
    folder = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={target}/resources.ap_\n'
                f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={root}/src/main/assets\n'
                f'android_custom_package={PACKAGE}\n')


copy_sources()
write_library_r(run_aapt(fix_library_res(framework_attrs())))
write_test_config()
