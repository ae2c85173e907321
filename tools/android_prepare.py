#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun-plugin in phase initialize).

1. Explodes every AAR (target/aar-files, target/test-aar-files) and puts its classes into
   target/classes (target/test-classes for the test AARs).
2. Rewrites the AARs' resources into a form that Debian's aapt v1 accepts.
3. Runs aapt over src/main/res and the AARs' res: builds target/resources.ap_, the app's R and
   an R for each library and each other R package that the sources import.
4. Copies the sources that are not in left-out.txt (and stubs/) into target/src-main.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
APP_PACKAGE = "com.weldatra.hhe.android.googleplay"
# R packages that the sources import beside the app's own and the libraries' own.
EXTRA_R_PACKAGES = ["com.weldatra.advodroid", "com.weldatra.advodroid.mediaPicker", "com.weldatra.advodroid.videotrimmer",
                    "com.weldatra.advodroid.chips", "sdk.pendo.io", "com.google.android.exoplayer2"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_RES_API = 29
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
LEFT_OUT = os.path.join(ROOT, "left-out.txt")


def wipe(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path, exist_ok=True)


def explode(aar_dir, classes_dir):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aars", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.upper().startswith("META-INF/MANIFEST"):
                            z.extract(member, classes_dir)
        libs.append(out)
    return libs


def rewrite_res(res):
    """Makes an AAR's compiled-for-aapt2 resources readable by aapt v1."""
    for sub in os.listdir(res):
        m = re.search(r"-v(\d+)$", sub)
        if m and int(m.group(1)) > MAX_RES_API:
            shutil.rmtree(os.path.join(res, sub))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as fh:
            text = fh.read()
        orig = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

            def fix_styleable(m):
                seen = set()
                out = []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
                    if a:
                        if a.group(1) in seen and line.strip().endswith("/>"):
                            continue
                        seen.add(a.group(1))
                        if a.group(1).startswith("android:"):
                            line = re.sub(r'\s+format="[^"]*"', "", line)
                    out.append(line)
                return "\n".join(out)
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", fix_styleable, text, flags=re.S)
        else:
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            with open(path, "w", encoding="utf-8") as fh:
                fh.write(text)


def read_symbols(path):
    table = {}
    with open(path, encoding="utf-8") as fh:
        for line in fh:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = line.rstrip("\n")
    return table


def write_r(package, symbols, out_root):
    by_type = {}
    for key, line in symbols.items():
        by_type.setdefault(key[0], []).append(line)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for line in sorted(by_type[rtype]):
            jtype, _, name, value = line.split(" ", 3)
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(out_root, package.replace(".", "/"))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as fh:
        fh.write("\n".join(lines) + "\n")


def library_package(lib):
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as fh:
        return re.search(r'package="([^"]+)"', fh.read()).group(1)


def run_aapt(libs):
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    wipe(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "--target-sdk-version", "29", "-M", MANIFEST]
    res_dirs = [os.path.join(ROOT, "src/main/res")]
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            rewrite_res(res)
            res_dirs.append(res)
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", os.path.join(TARGET, "aapt-r"), "--output-text-symbols", TARGET,
            "-F", os.path.join(TARGET, "resources.ap_")]
    with open(os.path.join(TARGET, "aapt-command.txt"), "w") as fh:
        fh.write(" ".join(cmd) + "\n")
    shutil.rmtree(os.path.join(TARGET, "aapt-r"), ignore_errors=True)
    os.makedirs(os.path.join(TARGET, "aapt-r"))
    subprocess.run(cmd, check=True)
    app = read_symbols(os.path.join(TARGET, "R.txt"))
    for package in [APP_PACKAGE] + EXTRA_R_PACKAGES:
        write_r(package, app, r_dir)
    done = set([APP_PACKAGE] + EXTRA_R_PACKAGES)
    for lib in libs:
        r_txt = os.path.join(lib, "R.txt")
        if not os.path.isfile(r_txt):
            continue
        package = library_package(lib)
        if package in done:
            continue
        done.add(package)
        own = {k: app[k] for k in read_symbols(r_txt) if k in app}
        if own:
            write_r(package, own, r_dir)


def copy_sources():
    out = os.path.join(TARGET, "src-main")
    wipe(out)
    left_out = set()
    if os.path.isfile(LEFT_OUT):
        with open(LEFT_OUT, encoding="utf-8") as fh:
            left_out = {l.split("#")[0].strip() for l in fh if l.split("#")[0].strip()}
    for base in ["src/main/java", "stubs"]:
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                src = os.path.join(dirpath, f)
                rel = os.path.relpath(src, ROOT)
                if rel in left_out or re.search(r"\.\d+\.(java|kt)$", f):
                    continue
                dst = os.path.join(out, os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    for d in (classes, os.path.join(TARGET, "kotlin-classes"), os.path.join(TARGET, "kapt-output"),
              os.path.join(TARGET, "generated-sources", "kapt"), os.path.join(TARGET, "aars")):
        wipe(d)
    os.makedirs(test_classes, exist_ok=True)
    libs = explode(os.path.join(TARGET, "aar-files"), classes)
    explode(os.path.join(TARGET, "test-aar-files"), test_classes)
    run_aapt(libs)
    copy_sources()
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % MANIFEST)
        fh.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
