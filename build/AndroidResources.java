/*
 * Prepares the Android side of a plain Java build in steps that main runs in a fixed order. Each
 * AAR in the main and test dependency lists is unzipped and its jars are extracted into classes or
 * test-classes. For main AARs, the res folder is also copied with rewrites and the package is read
 * from the manifest. The app manifest then takes in the libraries' permissions and components, and
 * one aapt run links the app's res with every library res. The symbols aapt prints give each
 * library that ships an R.txt its own R class, and a properties file on the test class path points
 * at the results.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Android part of the Maven build, run by the JDK's source launcher in generate-sources:
 * unpacks the AARs Maven resolved (their classes onto the class paths), links the app's resources with
 * theirs by Debian's aapt against the framework, writes R for the app and each library, merges the
 * manifests and tells Robolectric where all of it is.
 *
 * Arguments: the project directory and framework-res.apk.
 */
public class AndroidResources {

    /**
     * Namespace of android: attributes; parse is namespace aware, so permission names are read
     * through this URI rather than by the android: prefix.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = base.resolve("target");
        Path frameworkRes = Path.of(args[1]);
        Path work = target.resolve("android");
        // Both output trees are cleared first because the copies below never remove files, so
        // resources, R classes or AAR folders left from an earlier run with other dependencies
        // would otherwise stay and be linked.
        deleteTree(work);
        deleteTree(target.resolve("generated-sources/r"));

        List<Aar> aars = new ArrayList<>();
        // Main AARs feed classes, resources, manifests and R classes; the test AARs below add only
        // classes, so their Aar records are dropped.
        for (String file : classPath(target.resolve("aars-main.txt"))) {
            aars.add(unpack(Path.of(file), work, target.resolve("classes")));
        }
        for (String file : classPath(target.resolve("aars-test.txt"))) {
            unpack(Path.of(file), work, target.resolve("test-classes"));
        }

        Path appRes = work.resolve("app-res");
        copyResources(base.resolve("src/main/res"), appRes);
        Path manifest = work.resolve("AndroidManifest.xml");
        String appPackage = mergeManifests(base.resolve("src/main/AndroidManifest.xml"), aars, manifest);

        Path rSources = target.resolve("generated-sources/r");
        Path symbols = work.resolve("symbols");
        Files.createDirectories(rSources);
        Files.createDirectories(symbols);
        // -m puts R.java under package folders inside -J, and --auto-add-overlay lets a later -S
        // folder add resources the earlier ones lack; the app's res comes first, so aapt takes its
        // definitions over a library's on a conflict.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-S", appRes.toString()));
        List<String> extraPackages = new ArrayList<>();
        for (Aar aar : aars) {
            if (aar.res != null) {
                aapt.add("-S");
                aapt.add(aar.res.toString());
                // Only libraries with resources are looked at here: one without an R.txt gets its
                // R from aapt through --extra-packages, one with an R.txt gets it from
                // writeLibraryR after linking.
                if (!Files.exists(aar.dir.resolve("R.txt"))) {
                    extraPackages.add(aar.packageName);
                }
            }
        }
        if (!extraPackages.isEmpty()) {
            aapt.add("--extra-packages");
            // aapt takes the packages joined by ':', e.g. libraries a.b and c.d give "a.b:c.d".
            aapt.add(String.join(":", extraPackages));
        }
        aapt.addAll(List.of("-J", rSources.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        // aapt's output goes straight to the build log; any nonzero exit stops the run before R
        // classes or the properties file are written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Every symbol aapt assigned in the linked app, keyed "type name" with its Java type and
        // value; the only source of the ids written into library R classes.
        Map<String, String> ids = readSymbols(symbols.resolve("R.txt"));
        // Seeded with the packages aapt already wrote R for and the app package, so writeLibraryR
        // never overwrites those; add returning false also skips a second AAR whose package was
        // already written.
        Set<String> written = new LinkedHashSet<>(extraPackages);
        written.add(appPackage);
        for (Aar aar : aars) {
            Path rTxt = aar.dir.resolve("R.txt");
            if (aar.packageName != null && Files.exists(rTxt) && written.add(aar.packageName)) {
                writeLibraryR(aar.packageName, rTxt, ids, rSources);
            }
        }

        // Robolectric reads this file from the test class path; the three keys name the merged
        // manifest, the linked resource file and the package whose R holds the app's ids.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * One unpacked main AAR: dir is its unzip folder, res its rewritten resources or null when it
     * has no files there, packageName the manifest's package or null without a manifest.
     */
    record Aar(Path dir, Path res, String packageName) {
    }

    /**
     * Reads a dependency list written as one line joined by the platform path separator and keeps
     * the .aar entries; a missing file gives an empty list, and so does an empty file, whose
     * single blank entry lacks the suffix.
     */
    static List<String> classPath(Path file) throws IOException {
        List<String> files = new ArrayList<>();
        if (Files.exists(file)) {
            for (String entry : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (entry.endsWith(".aar")) {
                    files.add(entry);
                }
            }
        }
        return files;
    }

    /** Unzips an AAR, puts its classes.jar and libs/*.jar into classes and rewrites its res for aapt v1. */
    static Aar unpack(Path aarFile, Path work, Path classes) throws Exception {
        String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve("aars").resolve(name);
        unzip(Files.newInputStream(aarFile), dir);
        Files.createDirectories(classes);
        // Matches classes.jar anywhere in the unpacked AAR and any .jar whose parent folder is
        // named libs; && binds tighter than ||, so the libs test belongs to the second condition
        // only.
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path jar : files.filter(p -> p.getFileName().toString().equals("classes.jar")
                    || p.getParent().getFileName().toString().equals("libs") && p.toString().endsWith(".jar")).toList()) {
                // All AARs extract into the same classes folder, so an entry two jars share ends
                // up with the content of the later one.
                unzip(Files.newInputStream(jar), classes);
            }
        }
        Path res = null;
        if (Files.isDirectory(dir.resolve("res"))) {
            res = work.resolve("aar-res").resolve(name);
            copyResources(dir.resolve("res"), res);
            // A res tree holding only folders yields no -S argument, so res goes back to null.
            if (isEmpty(res)) {
                res = null;
            }
        }
        String packageName = null;
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            packageName = parse(manifest).getDocumentElement().getAttribute("package");
        }
        return new Aar(dir, res, packageName);
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.noneMatch(Files::isRegularFile);
        }
    }

    /**
     * Writes regular entries only: folders come from createDirectories on each parent, an entry
     * whose normalized path leaves the target folder is skipped, and META-INF entries are dropped
     * so jar manifests and signature files do not collect in classes.
     */
    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = to.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(to) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads the zip stream only to the end of the current entry and leaves
                // it open for getNextEntry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a res folder, rewriting what aapt2 accepts and aapt v1 rejects. */
    static void copyResources(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(file).toString());
                Files.createDirectories(out.getParent());
                // The direct parent's name picks the rewrite; startsWith also takes qualified
                // folders such as values-v21 or layout-land, while non-XML files and XML elsewhere
                // are copied unchanged.
                String folder = file.getParent().getFileName().toString();
                if (!file.toString().endsWith(".xml")) {
                    Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                } else if (folder.startsWith("values")) {
                    // Rewrites a self-closing id tag, e.g. <id name="title"/> becomes <item
                    // type="id" name="title"/>; an id tag with a body does not match and stays as
                    // it is.
                    String xml = Files.readString(file, StandardCharsets.UTF_8)
                            .replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    xml = dropFormatOfAndroidAttrs(xml);
                    Files.writeString(out, xml, StandardCharsets.UTF_8);
                } else if (folder.startsWith("layout")) {
                    // Every "@id/ reference becomes "@+id/, declaring the id where it is used,
                    // e.g. android:layout_below="@id/title" still links when no file declares
                    // title.
                    Files.writeString(out, Files.readString(file, StandardCharsets.UTF_8).replace("\"@id/", "\"@+id/"),
                            StandardCharsets.UTF_8);
                } else {
                    Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Inside a declare-styleable, aapt v1 takes an android: attribute only without a format. */
    static String dropFormatOfAndroidAttrs(String xml) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        // Only text between <declare-styleable and its closing tag is rewritten, the rest is
        // copied as is; a block with no closing tag ends the loop and everything from at onward is
        // appended untouched.
        for (int start; (start = xml.indexOf("<declare-styleable", at)) >= 0; ) {
            int end = xml.indexOf("</declare-styleable>", start);
            if (end < 0) {
                break;
            }
            out.append(xml, at, start);
            // The first pattern handles name before format, e.g. <attr name="android:textSize"
            // format="dimension"/> becomes <attr name="android:textSize"/>; the second handles
            // format before name, and attributes without the android: prefix keep their format.
            out.append(xml.substring(start, end)
                    .replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1"));
            at = end;
        }
        return out.append(xml.substring(at)).toString();
    }

    /** Adds the libraries' permissions and components to the app's manifest. */
    static String mergeManifests(Path appManifest, List<Aar> aars, Path out) throws Exception {
        Document app = parse(appManifest);
        Element root = app.getDocumentElement();
        String appPackage = root.getAttribute("package");
        // The app manifest is expected to have an application element: library permissions are
        // inserted before it and library components appended into it.
        Element application = (Element) root.getElementsByTagName("application").item(0);
        // Seeded with the app's own permission names, so a library repeating one adds nothing, and
        // two libraries naming the same permission add it once.
        Set<String> permissions = new LinkedHashSet<>();
        NodeList own = root.getElementsByTagName("uses-permission");
        for (int i = 0; i < own.getLength(); i++) {
            permissions.add(((Element) own.item(i)).getAttributeNS(ANDROID, "name"));
        }
        for (Aar aar : aars) {
            Path manifest = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) {
                continue;
            }
            Element library = parse(manifest).getDocumentElement();
            // Only direct children of the library root count as permissions, unlike the app side,
            // which searches its whole tree.
            for (Node child = library.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element element && element.getTagName().equals("uses-permission")
                        && permissions.add(element.getAttributeNS(ANDROID, "name"))) {
                    root.insertBefore(app.importNode(element, true), application);
                }
            }
            NodeList applications = library.getElementsByTagName("application");
            if (applications.getLength() == 0) {
                continue;
            }
            // Every element child of the library's first application element is copied as is, with
            // no check against components already present; the library's application attributes
            // are not taken.
            for (Node child = applications.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    application.appendChild(app.importNode(child, true));
                }
            }
        }
        // tools: attributes only instruct a manifest merger, so they are removed along with the
        // xmlns:tools declaration.
        dropToolsAttributes(root);
        StringWriter xml = new StringWriter();
        var transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(app), new StreamResult(xml));
        // ${applicationId} placeholders in copied library entries are filled as text after
        // serializing, e.g. "${applicationId}.provider" becomes the app package followed by
        // ".provider".
        Files.writeString(out, xml.toString().replace("${applicationId}", appPackage));
        return appPackage;
    }

    static void dropToolsAttributes(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        // Walks the live attribute map from the end, since each removal shifts later items down
        // and a forward walk would skip the attribute after each removed one.
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            Node attribute = attributes.item(i);
            // The namespace test catches tools:foo attributes; the xmlns:tools declaration sits in
            // the xmlns namespace, so it is matched by name.
            if ("http://schemas.android.com/tools".equals(attribute.getNamespaceURI())
                    || attribute.getNodeName().equals("xmlns:tools")) {
                element.removeAttributeNode((org.w3c.dom.Attr) attribute);
            }
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element e) {
                dropToolsAttributes(e);
            }
        }
    }

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets getAttributeNS with ANDROID and getNamespaceURI in
        // dropToolsAttributes find anything.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file.toFile());
    }

    /** aapt's R.txt: "int id name 0x7f..." and "int[] styleable Name { 0x..., ... }", keyed by "type name". */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> ids = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps a styleable's brace list whole in parts[3], e.g. "int id title
            // 0x7f..." maps "id title" to "int 0x7f..."; shorter lines are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                ids.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
            }
        }
        return ids;
    }

    /** A library's R class: the names of its own R.txt with the values aapt gave them in the app. */
    static void writeLibraryR(String packageName, Path rTxt, Map<String, String> ids, Path rSources) throws IOException {
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            // Names missing from the app's symbols are skipped, so the library R holds only what
            // survived linking, with the app's values rather than the library's own.
            if (parts.length < 3) {
                continue;
            }
            String value = ids.get(parts[1] + " " + parts[2]);
            if (value == null) {
                continue;
            }
            String[] typeAndValue = value.split(" ", 2);
            // Fields are grouped by resource type in order of first appearance, each type becoming
            // a nested class such as R.string.
            types.computeIfAbsent(parts[1], t -> new StringBuilder())
                    .append("        public static final ").append(typeAndValue[0]).append(' ').append(parts[2])
                    .append(" = ").append(typeAndValue[1]).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + packageName + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> java.append("    public static final class ").append(type)
                .append(" {\n").append(fields).append("    }\n"));
        java.append("}\n");
        // The package becomes folders, e.g. a.b.c gives a/b/c/R.java under the generated sources.
        Path file = rSources.resolve(packageName.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // A child's path sorts after its parent's, so reverse order lists every child
                // first and each folder is already empty when Files.delete reaches it.
                for (Path p : files.sorted(java.util.Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
