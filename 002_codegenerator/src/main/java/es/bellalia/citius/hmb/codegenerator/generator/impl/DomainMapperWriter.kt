package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass
import java.io.File

/**
 * Writes MapperWriter's class as an instance of the SDK's URIClassMapper, so a domain package can
 * hand its own mapper over.
 */
internal object DomainMapperWriter {

    fun writeToFile(mapper: HMBClass, classes: List<HMBClass>, out: File) {
        val sb = StringBuilder()
        MapperWriter.writeClass(sb, mapper, classes)
        File(out, "${mapper.name}.java").writeText(sb.toString()
            .replace("public class ${mapper.name} {", "public class ${mapper.name} implements es.bellalia.citius.hmb.sdk.mapping.URIClassMapper {")
            .replace("public static Class getClassForUri", "@Override\n    public Class getClassForUri")
            .replace("public static String getUriForClass", "@Override\n    public String getUriForClass"))
    }
}
