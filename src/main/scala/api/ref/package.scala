package api

import play.core.Router.HandlerDef

package object ref {

  // The references call Play 2.2's seven-argument HandlerDef; this builds Play 2.3's from it
  implicit class HandlerDef22(companion: HandlerDef.type) {
    def apply(ref: AnyRef, controller: String, method: String, parameterTypes: Seq[Class[_]], verb: String, comments: String, path: String) =
      HandlerDef(ref.getClass.getClassLoader, "", controller, method, parameterTypes, verb, comments, path)
  }

}
