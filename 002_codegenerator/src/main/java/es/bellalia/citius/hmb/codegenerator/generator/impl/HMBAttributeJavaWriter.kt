/*
 * Generates the Java source for one model attribute of a class being written into a package: the
 * field, a setter and getter, list helpers for array attributes, and statements that pass genURI
 * on to referenced objects. Names and types are resolved once at construction: localAttrName is
 * the backing field (the aliased one for aliases), accessorName is the suffix for
 * get/set/add/remove, and typeDef is the declared type. Each write method appends to a
 * StringBuilder owned by the caller, so the caller decides order and placement.
 */
package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttribute
import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttributeAccessModifier
import es.bellalia.citius.hmb.codegenerator.dsl.HMBAttributeAnnotationTarget
import es.bellalia.citius.hmb.codegenerator.dsl.HMBPackage
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

class HMBAttributeJavaWriter(val attr: HMBAttribute, val pkg: HMBPackage) {

    // Aliases share the storage of the aliased attribute; reserved words get an "m" prefix
    private val localAttrName = {
        val baseName = if (attr.aliasOf == null) attr.name else attr.aliasOf!!
        if (JavaHelper.javaReservedWords.contains(baseName)) "m${baseName.capitalize()}" else baseName
    }()
    /**
     * Built from attr.name even for aliases, so an alias gets its own accessors over the shared
     * field; a lowercase match in javaAccessorReservedWords yields "M" plus the unchanged name, so
     * a listed name foo gives getMfoo.
     */
    private val accessorName = if (JavaHelper.javaAccessorReservedWords.contains(attr.name.lowercase())) "M${attr.name}" else attr.name.capitalize()
    private val notArrayTypeDef = attrQualifiedJavaType()
    /**
     * An element type String becomes java.util.List<String>; notArrayTypeDef keeps the bare
     * element type for add and remove parameters.
     */
    private val typeDef = if (attr.array) "java.util.List<${attrQualifiedJavaType()}>" else attrQualifiedJavaType()

    /**
     * Types from the writer's own package use their simple name, and java.lang types are shortened
     * too, so java.lang.Integer becomes Integer while java.util.Date stays qualified.
     */
    fun attrQualifiedJavaType(): String {
        if (attr.type.packageName == pkg.name) {
            return attr.type.simpleName
        }
        val jqn = attr.type.toQualifiedJavaType()
        return if (jqn.startsWith("java.lang."))
            jqn.substring(jqn.lastIndexOf(".") + 1)
        else jqn
    }

    /**
     * Aliases emit no field because they read and write the aliased one. Only BOTH or ATTRIBUTE
     * annotations go above the field, and array fields start as an empty ArrayList so add works on
     * a new object.
     */
    fun writeAttribute(sb: java.lang.StringBuilder) {
        if (attr.aliasOf == null) {
            attr.annotations.filter { it.target == HMBAttributeAnnotationTarget.BOTH || it.target == HMBAttributeAnnotationTarget.ATTRIBUTE }.forEach {
                sb.append("\t${it.name}\n")
            }
            if (attr.array)
                sb.append("\tprivate $typeDef $localAttrName = new java.util.ArrayList<>();\n")
            else
                sb.append("\tprivate $typeDef $localAttrName;\n")
        }
    }

    fun writeMethods(sb: java.lang.StringBuilder) {
        writeSetter(sb)
        writeGetter(sb)
        if (attr.array)
            writeArrayMethods(sb)
    }

    fun writeSetter(sb: java.lang.StringBuilder) {
        sb.append("\n")
        // Annotations targeted at BOTH or GSETTER are repeated above both the setter and the
        // getter.
        attr.annotations.filter { it.target == HMBAttributeAnnotationTarget.BOTH || it.target == HMBAttributeAnnotationTarget.GSETTER }.forEach {
            sb.append("\t${it.name}\n")
        }
        sb.append("""
        |	${accessMod()} void set${accessorName}($typeDef value) {
        |		this.$localAttrName = value;
        |	}
        |""".trimMargin())
    }

    fun writeGetter(sb: java.lang.StringBuilder) {
        sb.append("\n")
        attr.annotations.filter { it.target == HMBAttributeAnnotationTarget.BOTH || it.target == HMBAttributeAnnotationTarget.GSETTER }.forEach {
            sb.append("\t${it.name}\n")
        }
        sb.append("""
        |	${accessMod()} $typeDef get${accessorName}() {
        |		return this.$localAttrName;
        |	}
        |""".trimMargin())
    }

    fun writeArrayMethods(sb: StringBuilder) {
        sb.append("""
    public void add${accessorName}($notArrayTypeDef value) {
		this.$localAttrName.add(value);
	}
""")

        // Any failure while checking for a URI is swallowed, with a console note unless it is a
        // reflection-internal error; typeURI then becomes null and removal falls back to equals.
        val typeURI = try {
            attr.type.hasURI()
        } catch (e: Throwable) {
            if(e !is KotlinReflectionInternalError){
                println("Could not check for URI in attr: "+attr.name+":"+attr.type + " ")
            }
            null
        }

        // If hasURI returns "uri", elements match when their getUri() values are equal; only the
        // first match is removed.
        if(typeURI!= null){
            val u = typeURI.capitalize()
            sb.append("""
    public void remove${accessorName}($notArrayTypeDef obj) {
        for (int i = 0; i < this.$localAttrName.size(); i++) {
            if (this.$localAttrName.get(i).get${u}().equals(obj.get${u}())) {
                this.$localAttrName.remove(i);
                return;
            }
        }
    }
""")
        } else {
            sb.append("""
    public void remove${accessorName}($notArrayTypeDef obj) {
        for (int i = 0; i < this.$localAttrName.size(); i++) {
            if (this.$localAttrName.get(i).equals(obj)) {
                this.$localAttrName.remove(i);
                return;
            }
        }
    }
""")
        }

sb.append("""
    public void remove${accessorName}s() {
		this.$localAttrName.clear();
	}
""")
    }

    /**
     * Emits statements rather than a method, so they must sit inside a genURI body; nothing is
     * written when the type has no URI, and null fields are skipped.
     */
    fun writeGenURI(sb: StringBuilder){
        val typeURI = try {
            attr.type.hasURI()
        } catch (e: Throwable) {
            if(e !is KotlinReflectionInternalError){
                println("Could not check for URI in attr: "+attr.name+":"+attr.type + " ")
            }
            null
        }

        if(typeURI != null){
            if(attr.array) {
                sb.append("\n        if (this.$localAttrName != null) {\n" +
                        "            for(int i = 0; i < this.${localAttrName}.size(); i++) {\n" +
                        "                $notArrayTypeDef o = this.$localAttrName.get(i);\n" +
                        "                o.genURI();\n" +
                        "            }\n" +
                        "        }\n")
            }else {
                sb.append("\n        if (this.$localAttrName != null) {\n" +
                        "            this.$localAttrName.genURI();\n" +
                        "        }\n")
            }
        }
    }

    /**
     * Any modifier other than Private or Protected maps to public.
     */
    fun accessMod(): String
            = if(attr.accessModifier == HMBAttributeAccessModifier.Private) "private"
    else if (attr.accessModifier == HMBAttributeAccessModifier.Protected) "protected" else "public"

}
