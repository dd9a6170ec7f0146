/*
 * Holds files, datasets, thumbnails and the selection in memory, keyed by id; fetch downloads a
 * URL and stores it as a new file.
 */
package services

import java.util.concurrent.CopyOnWriteArraySet
import models.UUID
import scala.collection.concurrent.TrieMap

case class FileEntry(id: UUID, name: String, contentType: String, bytes: Array[Byte], tags: Seq[String] = Nil)

object Files {

  val all = TrieMap[UUID, FileEntry]()
  val datasets = TrieMap[UUID, Seq[UUID]]()
  val thumbnails = TrieMap[UUID, FileEntry]()
  val selected = new CopyOnWriteArraySet[UUID]

  def save(file: FileEntry) = { all(file.id) = file; file }

  def fetch(url: String) = {
    val connection = new java.net.URL(url).openConnection
    save(FileEntry(UUID.generate, connection.getURL.getPath.split('/').last,
      Option(connection.getContentType).fold("application/octet-stream")(_.split(';')(0).trim), connection.getInputStream.readAllBytes))
  }

}
