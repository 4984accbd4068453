import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) as a JDK single-file program:
 *     java build-tools/AarPrep.java key=value ...
 *
 *  1. unzips each AAR (in Maven's class-path order) into aarsDir/<file-name-without-.aar>/
 *     (maven-dependency-plugin cannot: plexus-archiver has no 'aar' unarchiver), rewriting the few
 *     AAPT2-only constructs that Debian's aapt (AAPT1) rejects;
 *  2. extracts every main AAR's classes.jar and libs/*.jar into classesDir (target/classes), which is on
 *     kotlinc's, javac's and Surefire's class path, and every test-only AAR's (androidx.test:monitor...)
 *     into testClassesDir; fails when two AARs carry the same class (versions not aligned);
 *  3. runs aapt once: app res/ first (it wins), then every AAR's res/ as auto-added overlays, app assets/
 *     then the AARs' assets/, framework-res.apk as -I; writes the app's R.java, R.txt and the .ap_ that
 *     Robolectric loads;
 *  4. writes R.java for each AAR package (the symbols of that AAR's R.txt) and for each extra (foreign)
 *     package (all symbols), with the app's final ids taken from aapt's R.txt.
 *
 * Keys: aars, testAars (path lists), aarsDir, classesDir, testClassesDir, genDir, symbolsDir, apk, aapt,
 *       frameworkRes, manifest, res, assets, appPackage, extraPackages (a:b:c), minSdk, targetSdk,
 *       failOnDuplicateClasses (default true).
 */
public class AarPrep {
    static int forwardIdFixes;
    static final Map<String, Integer> skipped = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Path aarsDir = Paths.get(a.get("aarsDir"));
        Path classesDir = Paths.get(a.get("classesDir"));
        Path genDir = Paths.get(a.get("genDir"));
        Path symbolsDir = Paths.get(a.get("symbolsDir"));
        Path apk = Paths.get(a.get("apk"));
        String appPackage = a.get("appPackage");
        for (Path d : List.of(aarsDir, classesDir, genDir, symbolsDir)) Files.createDirectories(d);

        // ---- 1 + 2: unpack AARs, classes into target/classes ----
        List<Path> aars = aarList(a.get("aars"));                  // compile + runtime scope
        List<Path> testOnly = aarList(a.get("testAars"));          // + test scope (e.g. androidx.test:monitor)
        testOnly.removeAll(aars);
        Path testClassesDir = Paths.get(a.getOrDefault("testClassesDir", classesDir.toString()));
        for (Path aar : testOnly) {
            // test-only AARs: classes for the test class path only; their res/ is not part of the app
            Path dir = aarsDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            if (!Files.isDirectory(dir)) unzip(aar, dir);
            if (Files.isRegularFile(dir.resolve("classes.jar"))) extractClasses(dir.resolve("classes.jar"), testClassesDir);
        }
        List<String> resDirs = new ArrayList<>();
        List<String> assetDirs = new ArrayList<>();   // AARs' assets/, after the app's (first -A wins)
        Map<String, Set<String>> packageSymbols = new LinkedHashMap<>(); // package -> "type name" keys
        Pattern pkg = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarsDir.resolve(name);
            if (!Files.isDirectory(dir)) unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path j : ds) jars.add(j);
                }
            }
            for (Path j : jars) {
                extractClasses(j, classesDir);
                recordClasses(j, name);
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res.toString());
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets) && hasFiles(assets)) assetDirs.add(assets.toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rTxt = dir.resolve("R.txt");
            if (Files.isRegularFile(manifest) && Files.isRegularFile(rTxt)) {
                Matcher m = pkg.matcher(Files.readString(manifest));
                if (m.find() && !m.group(1).equals(appPackage)) {
                    Set<String> keys = packageSymbols.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
                    for (String line : Files.readAllLines(rTxt)) {
                        String[] f = line.trim().split("\\s+", 4);
                        if (f.length >= 3) keys.add(f[1] + " " + f[2]);
                    }
                }
            }
        }
        // two AARs with the same class: the later one silently overwrites the earlier one in target/classes
        List<String> dups = new ArrayList<>();
        classOwners.forEach((cls, owners) -> { if (owners.size() > 1) dups.add(cls + " " + owners); });
        if (!dups.isEmpty()) {
            System.err.println("[AarPrep] classes present in more than one AAR (align their versions):");
            dups.stream().limit(20).forEach(d -> System.err.println("    " + d));
            if (Boolean.parseBoolean(a.getOrDefault("failOnDuplicateClasses", "true"))) System.exit(2);
        }
        if (forwardIdFixes > 0) System.out.println("[AarPrep] '@id/' -> '@+id/' in " + forwardIdFixes + " AAR res files");

        // ---- 3: aapt ----
        List<String> cmd = new ArrayList<>(Arrays.asList(
                a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", a.getOrDefault("minSdk", "21"),
                "--target-sdk-version", a.getOrDefault("targetSdk", "29"),
                "-M", a.get("manifest"),
                "-I", a.get("frameworkRes"),
                "-J", genDir.toString(),
                "--output-text-symbols", symbolsDir.toString(),
                "-P", symbolsDir.resolve("public-resources.xml").toString(),
                "-F", apk.toString()));
        if (Files.isDirectory(Paths.get(a.get("res")))) { cmd.add("-S"); cmd.add(a.get("res")); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        for (String d : assetDirs) { cmd.add("-A"); cmd.add(d); }
        Files.writeString(symbolsDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        System.out.println("[AarPrep] " + aars.size() + " AARs (" + resDirs.size() + " with res/) + " + testOnly.size()
                + " test-only AARs; running aapt ("
                + symbolsDir.resolve("aapt-command.txt") + ")");
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("[AarPrep] aapt failed with exit code " + rc);
            System.exit(rc);
        }

        // ---- 4: R.java for library and foreign packages, values from the app's R.txt ----
        Map<String, String[]> appSymbols = new LinkedHashMap<>(); // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        for (String p : a.getOrDefault("extraPackages", "").split("[:,\\s]+")) {
            if (!p.isEmpty()) packageSymbols.put(p, appSymbols.keySet());
        }
        int fields = 0;
        for (Map.Entry<String, Set<String>> e : packageSymbols.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            fields += writeR(genDir, e.getKey(), e.getValue(), appSymbols);
        }
        if (!skipped.isEmpty()) System.out.println("[AarPrep] symbols listed in an AAR's R.txt but absent from the app (skipped): " + skipped);
        System.out.println("[AarPrep] R.java for " + appPackage + " (aapt) + " + packageSymbols.size()
                + " library/foreign packages (" + fields + " fields)");
    }

    static List<Path> aarList(String pathList) {
        List<Path> out = new ArrayList<>();
        if (pathList == null) return out;
        for (String p : pathList.split(File.pathSeparator)) {
            if (p.endsWith(".aar")) out.add(Paths.get(p));
        }
        return out;
    }

    static int writeR(Path genDir, String pkg, Set<String> keys, Map<String, String[]> app) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        int n = 0;
        for (String key : keys) {
            String[] v = app.get(key);
            if (v == null) {
                // e.g. constraintlayout's R.txt lists appcompat 1.2 symbols that appcompat 1.3 dropped
                skipped.merge(pkg, 1, Integer::sum);
                continue;
            }
            String[] tn = key.split(" ");
            String decl = "int[]".equals(v[0])
                    ? "public static final int[] " + tn[1] + " = " + v[1] + ";"
                    : "public static final int " + tn[1] + " = " + v[1] + ";";
            byType.computeIfAbsent(tn[0], k -> new ArrayList<>()).add(decl);
            n++;
        }
        StringBuilder sb = new StringBuilder("/* Generated by AarPrep from R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
        return n;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Path tmp = dest.resolveSibling(dest.getFileName() + ".tmp");
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = tmp.resolve(e.getName()).normalize();
                if (!out.startsWith(tmp)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                if (e.getName().matches("res/values[^/]*/[^/]+\\.xml")) {
                    String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    String fixed = valuesForAapt1(xml);
                    if (!fixed.equals(xml)) System.out.println("[AarPrep] rewrote AAPT2-only syntax in " + zip.getFileName() + "!/" + e.getName());
                    Files.writeString(out, fixed);
                } else if (e.getName().matches("res/[^/]+/[^/]+\\.xml")) {
                    // AAPT2 resolves '@id/x' even when '@+id/x' comes later in the file; AAPT1 does not.
                    String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    String fixed = xml.replace("\"@id/", "\"@+id/");
                    if (!fixed.equals(xml)) forwardIdFixes++;
                    Files.writeString(out, fixed);
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.move(tmp, dest, StandardCopyOption.ATOMIC_MOVE);
    }

    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)/>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** AAR values are written for AAPT2; Debian's aapt is AAPT1. */
    static String valuesForAapt1(String xml) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1/>");
        // <attr format="dimension" name="android:translationX"/> in a <declare-styleable>: AAPT1 says
        // 'already defined'; a framework attribute's format is the framework's, so drop it.
        Matcher m = ATTR_TAG.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group();
            if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static final Map<String, List<String>> classOwners = new TreeMap<>();

    static void recordClasses(Path jar, String aarName) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.endsWith(".class") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/")) {
                    classOwners.computeIfAbsent(n, k -> new ArrayList<>()).add(aarName);
                }
            }
        }
    }

    static void extractClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")
                        || n.endsWith("module-info.class")) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
