/*
 * Turns the AARs under target/aar into class files and aapt input, runs aapt once over the app and
 * library resources, then writes an R class for each library package. main calls the steps in a
 * fixed order. unpack copies classes and, for main AARs, records each package's R.txt symbols and
 * rewrites its res through fixResources. aapt then writes the app R, resources.ap_ and R.txt, and
 * writeLibraryClasses matches the recorded symbols against that R.txt. The unpacked tree and
 * generated sources are rebuilt from scratch on every run that is not skipped.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Does at build time what the Android Gradle plugin would: puts the classes of the AARs that Maven copied to
 * target/aar/{main,test} on the class paths (target/classes, target/test-classes), runs Debian's aapt over the app's
 * res and the libraries' res (rewriting what aapt v1 cannot read), and writes one R class per library package.
 * Usage: java build/AndroidResources.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class AndroidResources {
    /**
     * Captures the number of a version qualifier such as v31; fixResources drops folders whose
     * number exceeds 29.
     */
    static final Pattern VERSION = Pattern.compile("^v(\\d+)$");
    /**
     * Captures an element's kind and its name attribute in a values file; style children such as
     * <item name="android:textColor"> match too.
     */
    static final Pattern ELEMENT = Pattern.compile(
            "<(color|dimen|string|bool|integer|style|drawable|item|attr|array|string-array|integer-array|plurals|fraction)\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*>");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([^\"]+)\"");
    /**
     * Trailing whitespace is part of the match, so removing a macro leaves no blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path frameworkRes = Path.of(args[1]);
        Path base = target.getParent();
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_");
        // Skips the run when resources.ap_ is newer than every file and folder under src/main/res
        // and newer than the manifest; changed AARs alone do not trigger a rebuild. newest needs
        // src/main/res to exist.
        if (Files.exists(apk) && newest(appRes) < Files.getLastModifiedTime(apk).toMillis()
                && Files.getLastModifiedTime(manifest).toMillis() < Files.getLastModifiedTime(apk).toMillis()) {
            return;
        }
        Path work = target.resolve("aar-unpacked");
        Path gen = target.resolve("generated-sources/r");
        // Both trees are cleared so that unpacked files and R classes from removed AARs do not
        // survive.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(gen);

        // Library package -> symbols (type/name) that its R.txt lists
        Map<String, Set<String>> libraries = new TreeMap<>();
        List<Path> libRes = new ArrayList<>();
        Set<String> mainAars = new TreeSet<>();
        // Main AARs go first; a test AAR with the same file name is skipped because its classes
        // already went to target/classes.
        for (Path aar : list(target.resolve("aar/main"))) {
            mainAars.add(aar.getFileName().toString());
            unpack(aar, work.resolve(aar.getFileName().toString()), target.resolve("classes"), libraries, libRes);
        }
        for (Path aar : list(target.resolve("aar/test"))) {
            if (!mainAars.contains(aar.getFileName().toString())) {
                // A null libRes makes unpack copy classes only, so test AARs add neither res nor R
                // symbols.
                unpack(aar, work.resolve(aar.getFileName().toString()), target.resolve("test-classes"), libraries, null);
            }
        }

        // -m creates package folders under -J; --auto-add-overlay lets a later -S folder add
        // resources the earlier ones lack instead of failing.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        // Library res folders follow the app's, in sorted AAR order; aapt gives earlier -S folders
        // precedence, so the app's resources win.
        for (Path res : libRes) {
            command.add("-S");
            command.add(res.toString());
        }
        // --output-text-symbols writes R.txt into target, which writeLibraryClasses reads back for
        // the final ids.
        command.addAll(List.of("-I", frameworkRes.toString(), "-J", gen.toString(),
                "--output-text-symbols", target.toString(), "-F", apk.toString()));
        // A nonzero exit aborts the run before any library R is written.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeLibraryClasses(target.resolve("R.txt"), libraries, gen);
    }

    /** Copies an AAR's classes to classesDir; for main AARs also prepares its res and records its R symbols. */
    static void unpack(Path aar, Path dir, Path classesDir, Map<String, Set<String>> libraries, List<Path> libRes)
            throws IOException {
        unzip(Files.newInputStream(aar), dir);
        Files.createDirectories(classesDir);
        // Jars under libs are extracted before classes.jar, so a class found in both ends up as
        // the classes.jar copy.
        for (Path jar : list(dir.resolve("libs"))) {
            unzip(Files.newInputStream(jar), classesDir);
        }
        if (Files.exists(dir.resolve("classes.jar"))) {
            unzip(Files.newInputStream(dir.resolve("classes.jar")), classesDir);
        }
        if (libRes == null) {
            return;
        }
        // Without a package attribute or an R.txt the method returns before adding res, so that
        // library's resources never reach aapt.
        String manifestText = Files.readString(dir.resolve("AndroidManifest.xml"));
        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifestText);
        Path rTxt = dir.resolve("R.txt");
        if (!pkg.find() || !Files.exists(rTxt)) {
            return;
        }
        // AARs that share a package merge their symbols into one set and one R class.
        Set<String> symbols = libraries.computeIfAbsent(pkg.group(1), k -> new TreeSet<>());
        // A line such as "int color accent 0x7f010000" gives the key color/accent; lines with
        // fewer than three parts are ignored.
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ");
            if (parts.length >= 3) {
                symbols.add(parts[1] + "/" + parts[2]);
            }
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            fixResources(res);
            libRes.add(res);
        }
    }

    /** Rewrites a library's res so that aapt v1 with an API 29 framework accepts it. */
    static void fixResources(Path res) throws IOException {
        // Both maps go from type/name keys to the matched element text. dropped keeps insertion
        // order, so placeholders come out in discovery order.
        Map<String, String> kept = new HashMap<>();
        Map<String, String> dropped = new LinkedHashMap<>();
        Map<String, String> macros = new HashMap<>();
        // Macros are collected from every folder, including folders that are about to be deleted.
        for (Path folder : list(res)) {
            boolean drop = false;
            for (String qualifier : folder.getFileName().toString().split("-")) {
                Matcher v = VERSION.matcher(qualifier);
                drop |= v.matches() && Integer.parseInt(v.group(1)) > 29;
            }
            String type = folder.getFileName().toString().split("-")[0];
            Map<String, String> names = drop ? dropped : kept;
            for (Path file : list(folder)) {
                // Everything from the first dot on is removed, so icon.png and bg.9.png both
                // reduce to their base names.
                String name = file.getFileName().toString().replaceFirst("\\..*$", "");
                if (type.equals("values")) {
                    String text = Files.readString(file);
                    Matcher m = ELEMENT.matcher(text);
                    while (m.find()) {
                        Matcher t = TYPE_ATTR.matcher(m.group());
                        // An item takes its kind from type=, so type="id" gives id; without it the
                        // item counts as style-item, which gets no placeholder. string-array and
                        // integer-array fold into array.
                        String kind = m.group(1).equals("item") ? (t.find() ? t.group(1) : "style-item") : m.group(1);
                        names.putIfAbsent(kind.replace("string-array", "array").replace("integer-array", "array")
                                + "/" + m.group(2), m.group());
                    }
                    Matcher macro = MACRO.matcher(text);
                    while (macro.find()) {
                        macros.put(macro.group(1), macro.group(2).trim());
                    }
                } else {
                    // Files outside values give one symbol each, named by the folder type, e.g.
                    // layout/main from layout-v31/main.xml.
                    names.putIfAbsent(type + "/" + name, "");
                }
            }
            // Deletion comes after the names are read, so the folder's symbols still count as
            // dropped.
            if (drop) {
                deleteTree(folder);
            }
        }
        StringBuilder placeholders = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only symbols absent from every kept folder get a placeholder. A color that exists only
        // in values-v31 becomes <color name="x">#FF808080</color>, so references to it still
        // resolve.
        for (String symbol : dropped.keySet()) {
            if (kept.containsKey(symbol)) {
                continue;
            }
            String[] typeName = symbol.split("/", 2);
            switch (typeName[0]) {
                case "color" -> placeholders.append("<color name=\"").append(typeName[1]).append("\">#FF808080</color>\n");
                case "drawable" -> placeholders.append("<drawable name=\"").append(typeName[1]).append("\">#00000000</drawable>\n");
                case "dimen" -> placeholders.append("<dimen name=\"").append(typeName[1]).append("\">0dp</dimen>\n");
                case "bool" -> placeholders.append("<bool name=\"").append(typeName[1]).append("\">false</bool>\n");
                case "integer" -> placeholders.append("<integer name=\"").append(typeName[1]).append("\">0</integer>\n");
                case "string" -> placeholders.append("<string name=\"").append(typeName[1]).append("\"></string>\n");
                case "style" -> placeholders.append("<style name=\"").append(typeName[1]).append("\" parent=\"\"/>\n");
                default -> { }
            }
        }
        Files.createDirectories(res.resolve("values"));
        // The base values folder is created if the library had none; the rewrite walk below also
        // visits this file.
        Files.writeString(res.resolve("values/zz_placeholders.xml"), placeholders.append("</resources>\n"));

        // This walk runs after the high-version folders are gone, so only kept files are
        // rewritten.
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(file);
                String fixed;
                if (file.getParent().getFileName().toString().startsWith("values")) {
                    // id elements become id items, format is removed from redeclared android:
                    // attrs, numeric dimens ending in % or %p become fraction items, and
                    // android:lStar becomes a local float attr.
                    fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                            .replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>",
                                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                            .replace("name=\"android:lStar\"", "name=\"android_lStar\" format=\"float\"");
                    fixed = MACRO.matcher(fixed).replaceAll("");
                } else {
                    // Outside values, @id/ becomes @+id/, so an id is created even when no values
                    // file declares it.
                    fixed = text.replace("\"@id/", "\"@+id/");
                }
                // Up to five passes resolve macros whose text names another macro, stopping once
                // no @macro/ remains. A reference is replaced only when < or " follows it.
                for (int pass = 0; pass < 5 && fixed.contains("@macro/"); pass++) {
                    for (Map.Entry<String, String> macro : macros.entrySet()) {
                        fixed = fixed.replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<")
                                .replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"");
                    }
                }
                // Files are written only when their content changed.
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }

    /** Writes R for each library package with the final ids from aapt's R.txt. */
    static void writeLibraryClasses(Path rTxt, Map<String, Set<String>> libraries, Path gen) throws IOException {
        // Maps type/name to the whole line from aapt's R.txt, which carries the final merged ids.
        Map<String, String> lines = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            lines.put(parts[1] + "/" + parts[2], line);
        }
        for (Map.Entry<String, Set<String>> library : libraries.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String symbol : library.getValue()) {
                String line = lines.get(symbol);
                // Symbols that aapt did not emit, such as a dropped resource with no placeholder,
                // are left out.
                if (line == null) {
                    continue;
                }
                String[] parts = line.split(" ", 4);
                // int[] values keep their braces, e.g. { 0x7f010001, 0x7f010002 }. The line "int
                // string title 0x7f0b0001" becomes public static final int title = 0x7f0b0001;.
                String value = parts[0].equals("int[]") ? parts[3] : parts[3].trim();
                types.computeIfAbsent(parts[1], k -> new StringBuilder()).append("    public static final ")
                        .append(parts[0]).append(' ').append(parts[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder source = new StringBuilder("package " + library.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
                source.append("  public static final class ").append(type.getKey()).append(" {\n")
                        .append(type.getValue()).append("  }\n");
            }
            Path file = gen.resolve(library.getKey().replace('.', '/')).resolve("R.java");
            // An R.java already under gen, such as the one aapt wrote for the app package through
            // -J, is kept rather than replaced.
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, source.append("}\n"));
            }
        }
    }

    static void unzip(InputStream input, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(input)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                // Skips directories, the jar manifest, .SF and .RSA signature files and
                // multi-release variants, so merged class folders hold plain entries only.
                if (entry.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith(".SF")
                        || name.endsWith(".RSA") || name.startsWith("META-INF/versions/")) {
                    continue;
                }
                // A later entry with the same path replaces the earlier file.
                Path out = dir.resolve(name).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder, such as an absent aar/test or libs, yields an empty list.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting keeps the order of AARs, jars and folders the same from run to run.
            return files.sorted().toList();
        }
    }

    static long newest(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse path order puts every child before its parent, so each directory is
                // already empty when it is deleted.
                for (Path p : files.sorted((a, b) -> b.compareTo(a)).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
