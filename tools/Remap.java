// Rewrites the class references of a jar by package prefix (old -> new), with ASM. Used by build.sh.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.*;
import java.util.*;
import java.util.zip.*;

public class Remap {
    /**
     * Expects args[0] as the input jar, args[1] as the output jar and each later argument as an
     * "old=new" pair of internal (slash-separated) prefixes. The LinkedHashMap keeps argument
     * order, so the first matching prefix wins: with "a/b/=x/" before "a/=y/", the name a/b/C
     * becomes x/C. A repeated key takes the later value but keeps its first position. An argument
     * without '=' throws ArrayIndexOutOfBoundsException at p[1].
     */
    public static void main(String[] args) throws IOException {
        Map<String, String> prefixes = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] p = args[i].split("=", 2);
            prefixes.put(p[0], p[1]);
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : prefixes.entrySet()) {
                    // This is a plain startsWith test, so a prefix without a trailing slash also
                    // matches longer package names: "org/foo" matches "org/foobar/X". With
                    // "org/devio/=com/x/", the name org/devio/takephoto/A becomes
                    // com/x/takephoto/A.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only the current entry's bytes. Directory entries are copied with an empty
                // body.
                byte[] bytes = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // Flags 0 keep the existing max stack values and frames, which ClassRemapper
                    // rewrites type by type, so nothing is recomputed and no classes need to be
                    // loaded.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                    // Strips ".class" (6 characters), maps the remaining internal name and appends
                    // the suffix again, which moves the entry to the new package path.
                    name = remapper.map(name.substring(0, name.length() - 6)) + ".class";
                } else if (name.startsWith("META-INF/services/")) {
                    // Service files name classes with dots, so each prefix is converted to dots
                    // before the text is replaced. The replacement matches anywhere in the text,
                    // not only at the start of a line.
                    String text = new String(bytes, "UTF-8");
                    for (Map.Entry<String, String> p : prefixes.entrySet()) {
                        text = text.replace(p.getKey().replace('/', '.'), p.getValue().replace('/', '.'));
                    }
                    bytes = text.getBytes("UTF-8");
                    // Turns the file name "META-INF/services/org.a.Svc" into "org/a/Svc" for
                    // mapping, then back into dotted form.
                    String service = name.substring("META-INF/services/".length()).replace('.', '/');
                    name = "META-INF/services/" + remapper.map(service).replace('/', '.');
                }
                // The new entry carries only its name, so the original times and other metadata
                // are dropped. If two entries map to the same name, putNextEntry throws
                // ZipException.
                out.putNextEntry(new ZipEntry(name));
                out.write(bytes);
            }
        }
    }
}
