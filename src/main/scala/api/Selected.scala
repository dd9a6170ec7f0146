/*
 * Manages the selection, a set of file ids in Files.selected, and applies bulk actions to it:
 * listing, adding, removing, clearing, zipping, deleting and tagging. Most actions answer with the
 * resulting selection as id, name and tags.
 */
package api

import java.io.ByteArrayOutputStream
import java.util.zip.{ ZipEntry, ZipOutputStream }
import models.UUID
import play.api.libs.json.Json
import play.api.mvc.{ Action, AnyContent, Controller, Request }
import scala.collection.JavaConverters._
import services.Files

class Selected extends Controller {

  /**
   * Ids of files that are no longer stored are skipped; the order follows insertion into the set.
   */
  private def files = Files.selected.asScala.toSeq.flatMap(Files.all.get)

  private def selection = Ok(Json.toJson(files.map(file => Json.obj("id" -> file.id, "name" -> file.name, "tags" -> file.tags))))

  /**
   * The file must exist, else 404. update's Boolean is ignored, so re-adding an id or removing one
   * that is absent still answers with the selection.
   */
  private def change(request: Request[AnyContent])(update: UUID => Boolean) =
    required[String](request, "id")(id => withFile(UUID(id)) { file => update(file.id); selection })

  def add() = Action(change(_)(Files.selected.add))

  def remove() = Action(change(_)(Files.selected.remove))

  def clearAll() = Action { Files.selected.clear(); selection }

  def get() = Action(selection)

  def downloadAll() = Action {
    val bytes = new ByteArrayOutputStream
    val zip = new ZipOutputStream(bytes)
    files.foreach { file =>
      // The id prefix keeps files with the same name apart, e.g. a/f.txt and b/f.txt.
      zip.putNextEntry(new ZipEntry(file.id.stringify + "/" + file.name))
      zip.write(file.bytes)
    }
    // close finishes the archive before its bytes are taken.
    zip.close()
    Ok(bytes.toByteArray).as("application/zip").withHeaders(CONTENT_DISPOSITION -> "attachment; filename=selected.zip")
  }

  def deleteAll() = Action {
    files.foreach(Files.all -= _.id)
    Files.selected.clear()
    selection
  }

  def tagAll(tags: List[String]) = Action {
    if (tags.isEmpty) BadRequest(reason("tags are required"))
    else {
      // New tags are appended and duplicates dropped: x,y plus y,z gives x,y,z.
      files.foreach(file => Files.all(file.id) = file.copy(tags = (file.tags ++ tags).distinct))
      selection
    }
  }

}
