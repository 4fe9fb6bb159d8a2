/*
 * Emits a Java class with two static hash maps, filled in a static block, that map RDFS class URIs
 * to Java classes and back. writeToFile names the file after the mapper and writes what writeClass
 * appended.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass
import java.io.File

internal object MapperWriter {

    fun writeToFile(mapper: HMBClass, classes: List<HMBClass>, out: File) {
        val outFile = File(out, "${mapper.name}.java")
        val sb = StringBuilder()
        writeClass(sb, mapper, classes)

        outFile.writeText(sb.toString())
    }

    fun writeClass(sb: StringBuilder, mapper: HMBClass, classes: List<HMBClass>) {

        sb.append(
            """package ${mapper.hmbpackage.name};

import java.util.Map;
import java.util.HashMap;

public class ${mapper.name} {

    private static final Map<String, Class> uriToClass = new HashMap<>();
    private static final Map<Class, String> classToUri = new HashMap<>();
    static {
"""
        )

        // Classes with a null or empty rdfsClass are skipped. For rdfsClass "X" and qualifiedName
        // a.b.C, the loop emits uriToClass.put("X", a.b.C.class), and when two classes share a URI
        // the last one stays in uriToClass.
        for (c in classes.filter { !it.rdfsClass.isNullOrEmpty() }) {
            //add mapping
            sb.append(
                """
            uriToClass.put("${c.rdfsClass}", ${c.qualifiedName}.class);
		    classToUri.put(${c.qualifiedName}.class, "${c.rdfsClass}");
"""
            )

        }

        sb.append(
            """
    }

    public static Class getClassForUri(String uri) {

        return uriToClass.get(uri);
    }

    public static String getUriForClass(Class classs) {

        return classToUri.get(classs);
    }
}
"""
        )

    }

}
