#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the classes.jar (and libs/*.jar) of every AAR that maven-dependency-plugin copied to
   target/aars into target/classes, so that javac, kotlinc and the tests see them.
2. Copies each AAR's res/ to target/aar-res, rewriting the few forms Debian's aapt (v1) rejects.
3. Runs aapt over src/main/res and the AARs' res/: writes R for the app and for the library
   packages whose classes read their R, and the resource apk that Robolectric reads
   (target/classes/com/android/tools/test_config.properties points at it).
"""
import os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.garnolor.cn.android"
# Packages that hold hand-written R$ classes: aapt writes no R for them.
HAND_WRITTEN_R = {"com.garnolor.android", "com.garnolor.android.common", "com.garnolor.android.baidu",
                  "com.garnolor.android.china", "com.garnolor.android.common_ui"}
# In-tree packages without hand-written R$ classes whose R the code reads.
IN_TREE_R = {"com.bridetor.android.toolkit.widget.traveldatecalendar"}

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
r_dir = os.path.join(target, "generated-sources", "r")


def unpack_aars():
    """Returns [(package, res dir or None, has R.txt entries)] for each AAR."""
    found = []
    stamp_dir = os.path.join(target, "aar-stamps")
    os.makedirs(stamp_dir, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        path = os.path.join(aars, name)
        res_out = os.path.join(aar_res, name[:-4])
        stamp = os.path.join(stamp_dir, name)
        with zipfile.ZipFile(path) as aar:
            names = aar.namelist()
            package = ElementTree.fromstring(aar.read("AndroidManifest.xml")).get("package")
            has_r = "R.txt" in names and aar.read("R.txt").strip() != b""
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            if not os.path.exists(stamp):
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        jar = os.path.join(target, "aar-jar.tmp")
                        with open(jar, "wb") as f:
                            f.write(aar.read(n))
                        with zipfile.ZipFile(jar) as j:
                            for entry in j.namelist():
                                if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                                    j.extract(entry, classes)
                        os.remove(jar)
                if has_res:
                    shutil.rmtree(res_out, ignore_errors=True)
                    for n in names:
                        if n.startswith("res/") and not n.endswith("/"):
                            out = os.path.join(res_out, n)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            data = aar.read(n)
                            if n.endswith(".xml"):
                                data = fix_resource(n, data.decode("utf-8")).encode("utf-8")
                            with open(out, "wb") as f:
                                f.write(data)
                    for folder in os.listdir(os.path.join(res_out, "res")):
                        if folder.startswith("values"):
                            os.makedirs(os.path.join(res_out, "values"), exist_ok=True)
                            shutil.move(os.path.join(res_out, "res", folder), os.path.join(res_out, "values", folder))
                open(stamp, "w").close()
        found.append((package, os.path.join(res_out, "res") if has_res else None, has_r))
    return found


def fix_resource(name, text):
    folder = name.split("/")[1]
    if folder.startswith("values"):
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        text = re.sub(r"(<item type=\"id\" name=\"[^\"]*\")\s*/>", r"\1/>", text)

        def drop_format(m):
            return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1",
                          re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", m.group(0)))
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", drop_format, text, flags=re.S)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def lstar_stub():
    """A one-attribute framework apk for android:lStar (newer than Debian's framework-res)."""
    stub = os.path.join(target, "android-stub")
    apk = os.path.join(stub, "stub.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(stub, "res", "values"), exist_ok=True)
    with open(os.path.join(stub, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(stub, "res", "values", "attrs.xml"), "w") as f:
        f.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(stub, "AndroidManifest.xml"),
                    "-S", os.path.join(stub, "res"), "-F", apk], check=True)
    return apk


def value_key(element):
    return (element.get("type") or element.tag, element.get("name"))


def primary_res(libraries):
    """aapt v1 finds no attr of a declare-styleable that an overlay (-S after the first) holds: the
    first -S is a copy of src/main/res plus the values of every library (the app's own entries and
    the first library's win, each attr defined once); the libraries' other files follow as overlays."""
    primary = os.path.join(target, "primary-res")
    shutil.rmtree(primary, ignore_errors=True)
    shutil.copytree(os.path.join(base, "src", "main", "res"), primary)
    seen = {}
    for folder in os.listdir(primary):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(primary, folder)):
                for element in ElementTree.parse(os.path.join(primary, folder, name)).getroot():
                    seen.setdefault(folder, set()).add(value_key(element))
    merged = {"values": ElementTree.Element("resources")}
    for _, res, _ in libraries:
        if not res:
            continue
        lib = os.path.dirname(res)
        sources = []
        values = os.path.join(lib, "values")
        for folder in sorted(os.listdir(values)) if os.path.isdir(values) else []:
            for name in sorted(os.listdir(os.path.join(values, folder))):
                sources.append((folder, os.path.join(values, folder, name)))
        for folder, path in sources:
            if not os.path.exists(path):
                continue
            keys = seen.setdefault(folder, set())
            for element in ElementTree.parse(path).getroot():
                if not isinstance(element.tag, str) or value_key(element) in keys:
                    continue
                if element.tag == "declare-styleable":
                    for attr in element.findall("attr"):
                        if ("attr", attr.get("name")) in keys and (attr.get("format") or len(attr)):
                            name = attr.get("name")
                            attr.clear()
                            attr.set("name", name)
                        elif attr.get("format") or len(attr):
                            keys.add(("attr", attr.get("name")))
                keys.add(value_key(element))
                element.tail = "\n"
                merged.setdefault(folder, ElementTree.Element("resources")).append(element)
    for folder, root in merged.items():
        os.makedirs(os.path.join(primary, folder), exist_ok=True)
        ElementTree.ElementTree(root).write(os.path.join(primary, folder, "zz_libraries.xml"), encoding="utf-8")
    return primary


def run_aapt(libraries):
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir, exist_ok=True)
    packages = sorted({p for p, _, has_r in libraries if has_r and p not in HAND_WRITTEN_R | {APP_PACKAGE}} | IN_TREE_R)
    apk = os.path.join(target, "resources.ap_")
    primary = primary_res(libraries)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", lstar_stub(), "-J", r_dir, "-F", apk,
           "-S", primary]
    for _, res, _ in libraries:
        if res:
            cmd += ["-S", res]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    tools = os.path.join(classes, "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    run_aapt(unpack_aars())
