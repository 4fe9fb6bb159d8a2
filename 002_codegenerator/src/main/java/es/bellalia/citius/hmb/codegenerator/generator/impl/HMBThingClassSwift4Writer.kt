package es.bellalia.citius.hmb.codegenerator.generator.impl

import es.bellalia.citius.hmb.codegenerator.dsl.HMBClass

/**
 * Specialized class for Thing. In this class a few extra method body declarations
 * are appended to conform diverse interface and other few dependencies (like RDFS_CLASS var)
 * expected for Thing instance
 */
internal class HMBThingClassSwift4Writer(c: HMBClass) : HMBClassSwift4Writer(c) {

    override fun writeAux(sb: StringBuilder) {
        writeEq(sb)
    }

    /**
     * RDFS_CLASS is emitted only when the class has an rdfsClass; otherwise nothing is written for
     * it.
     */
    override fun writeRDFS_CLASS(sb: StringBuilder) {
        if (hmbclass.rdfsClass != null) {
            sb.append("\tclass var RDFS_CLASS: String { return \"${hmbclass.rdfsClass!!}\" }\n")
        }
    }

    override fun extends_(): String {
        val se = super.extends_()
        // The generated class also inherits NSObject, which is required for the isEqual and hash
        // overrides below.
        return "${se}: NSObject "
    }

    /**
     * Equality, hash and genURI are emitted only when an attribute named "uri" in any letter case
     * is found up the superclass chain.
     */
    fun writeEq(sb: StringBuilder) {
        val hasuri = hasURI(hmbclass)
        if (hasuri != null) {
            val u = capitalize(hasuri)
            sb.append(
                """
    override func isEqual(_ object: Any?) -> Bool {
        if let object = object as? Thing {
            return self.URI == nil ? self === object : self.URI == object.URI
        } else {
            return false
        }
    }
            """
            )
            sb.append(
                """
    override var hash: Int {
        return self.URI?.hashValue ?? super.hash
    }
            """
            )
            // The generated genURI assigns a fresh UUID string only when the attribute is nil or
            // empty.
            sb.append(
                """
    func genURI() {
		if (self.${u} == nil || self.${u}!.characters.count <= 0) {
			self.${u} = UUID().uuidString;
		}
	}
"""
            )
        }
    }

}
