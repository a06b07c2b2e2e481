#!/usr/bin/env python3
"""Unpacks the AARs that deps/ copied: each to target/aar/<group>.<artifact>/, and the classes of
its classes.jar and libs/*.jar into target/classes, so the reactor hands them to the app module."""
import io, os, sys, zipfile

target = sys.argv[1]
src, aar_dir, classes = (os.path.join(target, d) for d in ('aar-files', 'aar', 'classes'))
os.makedirs(classes, exist_ok=True)


def skipped(name):
    upper = name.upper()
    return (name.endswith('/') or name.endswith('module-info.class') or upper.startswith('META-INF/VERSIONS/')
            or upper.endswith(('.SF', '.RSA', '.DSA')) or upper == 'META-INF/MANIFEST.MF')


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if not skipped(name):
                path = os.path.join(classes, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(jar.read(name))


for file in sorted(os.listdir(src)):
    if not file.endswith('.aar'):
        continue
    out = os.path.join(aar_dir, file[:-4])
    stamp = os.path.join(out, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(src, file)):
        continue
    with zipfile.ZipFile(os.path.join(src, file)) as aar:
        aar.extractall(out)
        for name in aar.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                unpack_jar(aar.read(name))
    open(stamp, 'w').close()
