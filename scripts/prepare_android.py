#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; run by antrun in generate-sources.

1. Unpack each AAR of target/aar-files: its classes.jar and libs/*.jar into target/classes (on every
   class path), its res/ into target/aar/<name>/res, rewritten for Debian's aapt v1 (API 29).
2. Link src/main/res with the AARs' res into target/resources.ap_ and one R.java for the app package.
3. Give every AAR package, and every package whose R the code uses, a thin R extending the app's.
4. Write Robolectric's test_config.properties.
5. Index the @ComponentBinding / @ComponentMapping classes for ClaymoreServiceLoader (component_index.py).

usage: scripts/prepare_android.py <app package>
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar-files")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
RDIR = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
SOURCES = [os.path.join(ROOT, d) for d in ("src/main/java", "src/pending/java", "stubs")]
# attributes that API 29's framework lacks
NEW_ANDROID_ATTRS = ("lStar",)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(UNPACKED, name)
    stamp = os.path.join(out, ".done")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("module-info.class") or entry.startswith("META-INF/versions"):
                        continue
                    z.extract(entry, CLASSES)
    if os.path.isdir(os.path.join(out, "res")):
        rewrite_res(os.path.join(out, "res"))
    open(stamp, "w").close()
    return out


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(res):
    macros = {}
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for folder in sorted(os.listdir(res)):
        for f in os.listdir(os.path.join(res, folder)):
            if folder.startswith("values") and f.endswith(".xml"):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", fix_styleable, new, flags=re.S)
                for attr in NEW_ANDROID_ATTRS:
                    new = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", new)
                if "android_lStar" in new and 'name="android_lStar" format' not in new:
                    new = new.replace("</resources>", '<attr name="android_lStar" format="float"/></resources>', 1)
            else:
                new = new.replace('"@id/', '"@+id/')
                for attr in NEW_ANDROID_ATTRS:
                    new = re.sub(r'\s*android:%s="[^"]*"' % attr, "", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def fix_styleable(m):
    seen, out = set(), []
    for line in re.split(r"(?=<attr\b)", m.group(0)):
        a = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', line)
        if a:
            name = a.group(1)
            if name in seen:
                line = re.sub(r"^<attr\b.*?(/>|</attr>)", "", line, flags=re.S)
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] in NEW_ANDROID_ATTRS:
                    line = line.replace('name="%s"' % name, 'name="android_%s"' % name[8:], 1)
                else:
                    line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r"\1", line)
        out.append(line)
    return "".join(out)


def manifest_package(path):
    if not os.path.exists(path):
        return None
    m = re.search(r'<manifest[^>]*\spackage="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def code_r_packages():
    """Packages whose R the code names: imported as X.R, or used bare inside package X."""
    pkgs, own_r = set(), set()
    imp = re.compile(r"^import\s+([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$", re.M)
    bare = re.compile(r"(?<![\w.])R\.(?:id|layout|string|drawable|color|dimen|style|styleable|anim|attr|array|bool|integer|mipmap|raw|xml|font|plurals|animator|menu)\b")
    for src in SOURCES:
        for dirpath, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                text = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
                pm = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                pkg = pm.group(1) if pm else ""
                if f in ("R.java", "R.kt"):
                    own_r.add(pkg)
                imports = imp.findall(text)
                pkgs.update(imports)
                if bare.search(text) and not imports and not re.search(r"^import\s+[\w.]+\.R\b", text, re.M):
                    pkgs.add(pkg)
    return pkgs - own_r - {"android", ""}


def main():
    app = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(UNPACKED, exist_ok=True)
    res_dirs, packages = [], set()
    for aar in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if aar.endswith(".aar"):
            out = unpack(os.path.join(AARS, aar))
            if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
                res_dirs.append(os.path.join(out, "res"))
            pkg = manifest_package(os.path.join(out, "AndroidManifest.xml"))
            if pkg:
                packages.add(pkg)

    shutil.rmtree(RDIR, ignore_errors=True)
    os.makedirs(RDIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", RDIR, "-F", os.path.join(TARGET, "resources.ap_")]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")

    rpath = os.path.join(RDIR, *app.split("."), "R.java")
    text = open(rpath, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(rpath, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)

    for pkg in sorted((packages | code_r_packages()) - {app}):
        body = "".join("    public static class %s extends %s.R.%s { protected %s() {} }\n" % (k, app, k, k)
                       for k in kinds)
        d = os.path.join(RDIR, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(
            "/* Thin R for %s: every resource lives in the app's R (%s). */\npackage %s;\n\n"
            "public final class R {\n    private R() {}\n%s}\n" % (pkg, app, pkg, body))

    cfg = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app)

    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import component_index
    component_index.write(ROOT, CLASSES)


if __name__ == "__main__":
    main()
